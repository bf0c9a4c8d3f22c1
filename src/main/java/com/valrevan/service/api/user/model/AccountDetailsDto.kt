/*
 * Gson reads one account entry of the profile into mutable, nullable fields, with the card details
 * and flags as nested classes.
 */
package com.valrevan.service.api.user.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.user.model.profile.AddressDto

/**
 * One of the user's accounts in the profile, with its mailing address and email.
 */
class AccountDetailsDto {
    @SerializedName("accountId")
    var accountId: String? = null

    @SerializedName("channelAccountId")
    var channelAccountId: String? = null

    @SerializedName("mailing")
    var mailing: AddressDto? = null

    @SerializedName("productName")
    var productName: String? = null

    /**
     * productCode, source and contractType are nullable here but non-null in
     * MailingAccountAddressDto and AccountEmailDto, so a null value has to be dealt with before
     * either of those is built.
     */
    @SerializedName("productCode")
    var productCode: String? = null

    @SerializedName("role")
    var role: String? = null

    @SerializedName("source")
    var source: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("accountNumber")
    var accountNumber: String? = null

    @SerializedName("bsb")
    var bsb: String? = null

    @SerializedName("cardDetails")
    var cardDetails: CardDetails? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("contractType")
    var contractType: String? = null

    @SerializedName("flags")
    var flags: Flags? = null

    /**
     * Only the masked card number is modelled, never the full number.
     */
    class CardDetails {
        @SerializedName("maskedCardNo")
        var maskedCardNo: String? = null
    }

    /**
     * Each flag starts as false through its initializer, so a flag absent from the JSON reads as
     * false.
     */
    class Flags {
        @SerializedName("isMailingAddressReadOnly")
        var isMailingAddressReadOnly: Boolean = false

        @SerializedName("isEmailReadOnly")
        var isEmailReadOnly: Boolean = false

        @SerializedName("isProfileEmail")
        var isProfileEmail: Boolean = false
    }
}

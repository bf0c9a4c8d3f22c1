/*
 * Gson reads the user's profile into this class. The nested Residential, ResidentialFlags and
 * Flags classes group the address and the boolean flags, and each account's own details come from
 * AccountDetailsDto.
 */
package com.valrevan.service.api.user.model.profile

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto
import com.valrevan.service.api.user.model.AccountDetailsDto

/**
 * The user's profile: contact details, residential address and the accounts with their own
 * mailing address and email.
 */
class UserProfileDto : Dto() {
    /**
     * id and token match the id and token fields of UpdateAddressesDto, UpdateEmailDto and
     * UpdatePhoneNumberDto.
     */
    @SerializedName("id")
    var id: String? = null

    @SerializedName("token")
    var token: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("mobilePhone")
    var mobilePhone: String? = null

    @SerializedName("workPhone")
    var workPhone: String? = null

    @SerializedName("homePhone")
    var homePhone: String? = null

    /**
     * Tax details stay as the raw strings received.
     */
    @SerializedName("tfnHeldInd")
    var tfnHeldInd: String? = null

    @SerializedName("taxExemptionCode")
    var taxExemptionCode: String? = null

    @SerializedName("residential")
    var residential: Residential? = null

    @SerializedName("accountDetails")
    var accountDetailsDtoList: List<AccountDetailsDto>? = null

    @SerializedName("flags")
    var flags: Flags? = null

    class Residential {
        @SerializedName("address")
        var address: AddressDto? = null

        @SerializedName("flags")
        var flags: ResidentialFlags? = null
    }

    /**
     * Both flag classes start their booleans as false, so a flag missing from the JSON reads as
     * false.
     */
    class ResidentialFlags {
        @SerializedName("isResidentialAddressViewOnly")
        var isResidentialAddressViewOnly: Boolean = false
    }

    class Flags {
        @SerializedName("hasMultipleMacs")
        var hasMultipleMacs: Boolean = false
    }
}

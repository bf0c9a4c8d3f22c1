/*
 * Holds one payment request as Gson reads it from and writes it to the payment calls, with its
 * schedule, authorisation and user extras nested. Gson builds it through the no-argument
 * constructor, so fields missing from the JSON keep their initial values: null everywhere, except
 * alreadyAuthedByUser, which keeps false.
 */
package com.valrevan.service.api.payment.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.twofa.model.TwoFaResponseDto
import java.math.BigDecimal

/**
 * A payment request: made by postPaymentRequest, confirmed, edited or deleted by id, and listed
 * for dual authorisation. Its 2FA authorisation and device token come from [TwoFaResponseDto].
 */
class PaymentRequestDto : TwoFaResponseDto() {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("_checksum")
    var _checksum: String? = null

    @SerializedName("paymentType")
    var paymentType: String? = null

    @SerializedName("status")
    var status: String? = null

    /**
     * A flat schedule type; schedule below carries its own scheduleType, and the two are read
     * separately.
     */
    @SerializedName("scheduleType")
    var scheduleType: String? = null

    @SerializedName("accountType")
    var accountType: String? = null

    @SerializedName("action")
    var action: String? = null

    /**
     * A primitive Boolean, so an absent key reads as not yet authorised by this user.
     */
    @SerializedName("alreadyAuthedByUser")
    var alreadyAuthedByUser: Boolean = false

    /**
     * BigDecimal keeps an amount such as 10.05 exact, where a double would not.
     */
    @SerializedName("amount")
    var amount: BigDecimal? = null

    @SerializedName("billerCode")
    var billerCode: String? = null

    @SerializedName("billerShortName")
    var billerShortName: String? = null

    @SerializedName("bpayReceiptNumber")
    var bpayReceiptNumber: String? = null

    @SerializedName("channelId")
    var channelId: String? = null

    /**
     * isEftRequired in PaymentTemplateHelper tells whether a template's payee needs this code from
     * a CMA account.
     */
    @SerializedName("eftCode")
    var eftCode: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("fromAccountName")
    var fromAccountName: String? = null

    @SerializedName("fromAccountId")
    var fromAccountId: String? = null

    @SerializedName("fromAccountNumber")
    var fromAccountNumber: String? = null

    @SerializedName("receiptNumber")
    var receiptNumber: String? = null

    @SerializedName("remitter")
    var remitter: String? = null

    @SerializedName("rsaTransactionId")
    var rsaTransactionId: String? = null

    @SerializedName("toAccountId")
    var toAccountId: String? = null

    @SerializedName("toAccountNumber")
    var toAccountNumber: String? = null

    @SerializedName("toAccountName")
    var toAccountName: String? = null

    /**
     * bsbCode with toAccountNumber names a bank account; the user's own accounts go by toAccountId
     * instead.
     */
    @SerializedName("bsbCode")
    var bsbCode: String? = null

    @SerializedName("referenceNumber")
    var referenceNumber: String? = null

    /**
     * These are the PayID fields, matching those of PayeeDto.
     */
    @SerializedName("payId")
    var payId: String? = null

    @SerializedName("payIdName")
    var payIdName: String? = null

    @SerializedName("payIdType")
    var payIdType: String? = null

    @SerializedName("endToEndId")
    var endToEndId: String? = null

    @SerializedName("serviceLevel")
    var serviceLevel: String? = null

    @SerializedName("creationDateTime")
    var creationDateTime: String? = null

    @SerializedName("schedule")
    var schedule: PaymentScheduleDto? = null

    /**
     * Carries requireDualAuth, which decides whether the request waits for a second authoriser.
     */
    @SerializedName("authorization")
    var authorization: AuthorizationDto? = null

    @SerializedName("paymentAdditionalInfo")
    var paymentAdditionalInfo: PaymentAdditionalInfoDto? = null
}

package com.valrevan.service.api.payee.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

/**
 * A saved payee: a BPAY biller (billerCode, reference = CRN), a bank account (bsb, accountNumber,
 * accountName) or a PayID (payId, payIdName, payIdType); paymentType tells which.
 */
class PayeeDto : Dto() {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("paymentType")
    var paymentType: String? = null

    @SerializedName("billerCode")
    var billerCode: String? = null

    @SerializedName("reference")
    var reference: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("shortName")
    var shortName: String? = null

    @SerializedName("bsb")
    var bsb: String? = null

    @SerializedName("accountNumber")
    var accountNumber: String? = null

    @SerializedName("accountName")
    var accountName: String? = null

    @SerializedName("payId")
    var payId: String? = null

    @SerializedName("payIdName")
    var payIdName: String? = null

    @SerializedName("payIdType")
    var payIdType: String? = null
}

package com.valrevan.service.api.payment.model

import com.google.gson.annotations.SerializedName

/**
 * One end of a payment whose timing is asked for: an own account, a biller or a bank account.
 */
class TimingAccountDetailsDto {
    @SerializedName("accountId")
    var accountId: String? = null

    @SerializedName("billerCode")
    var billerCode: String? = null

    @SerializedName("reference")
    var reference: String? = null

    @SerializedName("bsb")
    var bsb: String? = null

    @SerializedName("accountNumber")
    var accountNumber: String? = null
}

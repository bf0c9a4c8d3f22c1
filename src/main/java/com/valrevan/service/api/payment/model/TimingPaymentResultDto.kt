/*
 * Gives the leave and arrive dates of one payment timing as raw strings.
 */
package com.valrevan.service.api.payment.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

class TimingPaymentResultDto : Dto() {
    @JvmField
    @SerializedName("datePaymentLeavingAccount")
    var datePaymentLeavingAccount: String? = null

    @JvmField
    @SerializedName("datePaymentArrivingInPayeeAccount")
    var datePaymentArrivingInPayeeAccount: String? = null
}

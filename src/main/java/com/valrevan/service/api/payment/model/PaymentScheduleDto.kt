/*
 * Describes when a payment runs. Every date and the frequency stay raw strings, and Gson leaves
 * null any of them the response omits, so callers must check each field before use.
 */
package com.valrevan.service.api.payment.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * When a payment runs: scheduleType is "immediate", "deferred" or "recurring".
 */
class PaymentScheduleDto : Serializable {
    @SerializedName("scheduleType")
    var scheduleType: String? = null

    @SerializedName("nextPaymentDate")
    var nextPaymentDate: String? = null

    @SerializedName("firstPaymentDate")
    var firstPaymentDate: String? = null

    @SerializedName("lastPaymentDate")
    var lastPaymentDate: String? = null

    @SerializedName("frequency")
    var frequency: String? = null

    @SerializedName("requestedDate")
    var requestedDate: String? = null
}

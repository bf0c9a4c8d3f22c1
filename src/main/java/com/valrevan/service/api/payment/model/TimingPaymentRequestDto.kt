package com.valrevan.service.api.payment.model

import com.google.gson.annotations.SerializedName

/**
 * Asks when a payment made on [date] leaves [from] and arrives at [to].
 */
class TimingPaymentRequestDto {
    @SerializedName("from")
    var from: TimingAccountDetailsDto = TimingAccountDetailsDto()

    @SerializedName("to")
    var to: TimingAccountDetailsDto = TimingAccountDetailsDto()

    @SerializedName("date")
    var date: String? = null
}

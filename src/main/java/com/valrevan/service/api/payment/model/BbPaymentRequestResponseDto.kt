package com.valrevan.service.api.payment.model

import com.google.gson.annotations.SerializedName

/**
 * The response data of a business-banking payment request.
 */
data class BbPaymentRequestResponseDto(
    @SerializedName("status")
    var status: String? = null
)

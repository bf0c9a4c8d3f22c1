package com.valrevan.service.api.payment.model

import com.google.gson.annotations.SerializedName

/**
 * One cheque of a bank cheque request.
 */
data class BbTransactionInfo(
    @SerializedName("instructedAmount")
    var instructedAmount: BbPaymentAmount? = null
)

package com.valrevan.service.api.payment.model

import com.google.gson.annotations.SerializedName

/**
 * An account of a business-banking payment: its identification (BSB and number) and name.
 */
data class BbPaymentAccount(
    @SerializedName("identification")
    var identification: String? = null,

    @SerializedName("name")
    var name: String? = null
)

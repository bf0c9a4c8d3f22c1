package com.valrevan.service.api.payment.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The address a bank cheque is posted to or collected from.
 */
data class PostalAddress(
    @SerializedName("full_address")
    var fullAddress: String? = null
) : Serializable

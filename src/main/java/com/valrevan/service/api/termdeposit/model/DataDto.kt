package com.valrevan.service.api.termdeposit.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A term-deposit product: the limits on its balance and its rates.
 */
data class DataDto(
    @SerializedName("constraints") val constraints: List<ConstraintDto>? = null,
    @SerializedName("depositRates") val depositRates: List<DepositRateDto>? = null
) : Serializable

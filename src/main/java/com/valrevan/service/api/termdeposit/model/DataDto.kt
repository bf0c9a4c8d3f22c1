package com.valrevan.service.api.termdeposit.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A term deposit product: its balance constraints and its rates by term and interest frequency.
 */
data class DataDto(
    @SerializedName("constraints")
    val constraints: List<ConstraintDto>? = null,
    @SerializedName("depositRates")
    val depositRates: List<DepositRateDto>? = null
) : Serializable

/*
 * One deposit rate of a product. Every field is a nullable string, including rate, so any number
 * parsing falls to the reader. tiers nests DepositRateTierDto, which must stay Serializable like
 * this class.
 */
package com.valrevan.service.api.termdeposit.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DepositRateDto(
    @SerializedName("depositRateType")
    val depositRateType: String? = null,
    @SerializedName("rate")
    val rate: String? = null,
    @SerializedName("applicationFrequency")
    val applicationFrequency: String? = null,
    @SerializedName("additionalValue")
    val additionalValue: String? = null,
    @SerializedName("tiers")
    val tiers: List<DepositRateTierDto>? = null
) : Serializable

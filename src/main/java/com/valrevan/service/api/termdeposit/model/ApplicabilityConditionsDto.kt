/*
 * Free-text conditions of a rate tier. It is Serializable because DepositRateTierDto, itself
 * Serializable, holds it.
 */
package com.valrevan.service.api.termdeposit.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ApplicabilityConditionsDto(
    @SerializedName("additionalInfo")
    val additionalInfo: String? = null
) : Serializable

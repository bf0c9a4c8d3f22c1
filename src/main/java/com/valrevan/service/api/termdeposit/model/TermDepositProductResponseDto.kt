/*
 * Wraps a product response whose whole payload sits under the JSON key data.
 */
package com.valrevan.service.api.termdeposit.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TermDepositProductResponseDto(
    @SerializedName("data")
    val data: DataDto
) : Serializable

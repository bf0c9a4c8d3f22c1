/*
 * Holds account details for Gson and Java serialization; unlike the snake_case DTOs beside it, its
 * JSON keys are camelCase.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChargesDto(
    @SerializedName("identifier")
    val identifier: String? = null,
    @SerializedName("accountName")
    val accountName: String? = null,
    @SerializedName("bsbCode")
    val bsbCode: String? = null,
    @SerializedName("accountNumber")
    val accountNumber: String? = null
) : Serializable

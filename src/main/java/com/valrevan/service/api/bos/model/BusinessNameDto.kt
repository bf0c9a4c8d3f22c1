/*
 * A business name as a type and value pair, both nullable.
 */
package com.valrevan.service.api.bos.model

import com.google.gson.annotations.SerializedName

data class BusinessNameDto(
    @SerializedName("type") val type: String? = null,
    @SerializedName("value") val value: String? = null
)

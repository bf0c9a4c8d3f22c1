/*
 * A label with its value, both strings that may be null.
 */
package com.valrevan.service.api.bos.model

import com.google.gson.annotations.SerializedName

data class RawDto(
    @SerializedName("label") val label: String? = null,
    @SerializedName("value") val value: String? = null
)

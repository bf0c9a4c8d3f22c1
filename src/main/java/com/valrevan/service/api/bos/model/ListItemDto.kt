package com.valrevan.service.api.bos.model

import com.google.gson.annotations.SerializedName

/**
 * customAttributes is a JSON object sent as a string, read by the mapper.
 */
data class ListItemDto(
    @SerializedName("code") val code: String? = null,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("groups") val groups: List<String>? = null,
    @SerializedName("customAttributes") val customAttributes: String? = null
)

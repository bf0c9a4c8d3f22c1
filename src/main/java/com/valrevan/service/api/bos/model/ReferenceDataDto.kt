package com.valrevan.service.api.bos.model

import com.google.gson.annotations.SerializedName

/**
 * One named reference list and its items.
 */
data class ReferenceDataDto(
    @SerializedName("listName") val listName: String? = null,
    @SerializedName("listItems") val listItems: List<ListItemDto>? = null
)

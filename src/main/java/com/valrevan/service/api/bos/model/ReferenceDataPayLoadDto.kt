/*
 * One entry of ReferenceDataRequestDto: a list name and its groups, both optional.
 */
package com.valrevan.service.api.bos.model

import com.google.gson.annotations.SerializedName

data class ReferenceDataPayLoadDto(
    @SerializedName("listName") val listName: String? = null,
    @SerializedName("groups") val groups: List<String>? = null
)

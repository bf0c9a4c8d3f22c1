package com.valrevan.service.api.offset.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The home loan an offset account is linked to.
 */
data class LinkedAccountDto(
    @SerializedName("resource_id") val resourceId: String? = null
) : Serializable

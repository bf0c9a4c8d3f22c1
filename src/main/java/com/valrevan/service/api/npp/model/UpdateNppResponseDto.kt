package com.valrevan.service.api.npp.model

import com.google.gson.annotations.SerializedName

/**
 * The outcome of a PayID transfer or closure.
 */
data class UpdateNppResponseDto(
    @SerializedName("status") val status: String? = null
)

package com.valrevan.service.api.npp.model

import com.google.gson.annotations.SerializedName

/**
 * The outcome of a PayID registration.
 */
data class RegisterNppResponseDto(
    @SerializedName("status") val status: String? = null
)

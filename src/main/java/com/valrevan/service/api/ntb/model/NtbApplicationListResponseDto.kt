package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The user's applications, read as they come: this list has no data envelope.
 */
data class NtbApplicationListResponseDto(
    @SerializedName("applications") val applications: List<NtbApplicationResponseDto>? = null
) : Serializable

package com.valrevan.service.api.termdeposit.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A term deposit application; the payload has the shape of the update request.
 */
data class TDApplicationResponseDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("payload")
    val payload: TDUpdateApplicationRequestDto? = null
) : Serializable

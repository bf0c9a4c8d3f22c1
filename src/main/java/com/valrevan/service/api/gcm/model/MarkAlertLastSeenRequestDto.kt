package com.valrevan.service.api.gcm.model

import com.google.gson.annotations.SerializedName

/**
 * Marks every alert up to this one as seen.
 */
data class MarkAlertLastSeenRequestDto(
    @SerializedName("id")
    val id: String
)

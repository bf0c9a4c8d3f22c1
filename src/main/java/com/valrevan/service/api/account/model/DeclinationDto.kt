package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

/**
 * The status of a declined joint application, e.g. "DECLINED" or an error code of a failed decline.
 */
data class DeclinationDto(
    @SerializedName("status")
    val status: String
)

package com.valrevan.service.api.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * The body of the set-password calls: the details under "data".
 */
data class OtpPasswordDetailsWrapperDto(
    @SerializedName("data")
    val data: OtpPasswordDetailsDto
)

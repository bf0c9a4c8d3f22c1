package com.valrevan.service.api.user.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * The one-time code that logs the user in to another device or the web.
 */
class AuthCodeRegistrationDto : ChannelResponseWrapperDto<AuthCodeRegistrationDto.AuthCodeDto>() {
    class AuthCodeDto(
        @SerializedName("authCode")
        val authCode: String? = null,
        @SerializedName("expiresIn")
        val expiresIn: Long? = null
    )
}

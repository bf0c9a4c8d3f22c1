package com.valrevan.service.api.user.model.profile

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the user's 2FA state after a mobile verification
 */
class UserTwoFaStateDtoWrapper : ChannelResponseWrapperDto<UserTwoFaStateDtoWrapper.UserTwoFaStateDto>() {
    class UserTwoFaStateDto(
        @SerializedName("state")
        val state: String? = null
    )
}

package com.valrevan.service.api.user.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

/**
 * The user details under "data"; a body without them gives an empty user.
 */
class UserWrapperDto : Dto() {
    @SerializedName("data")
    var data: UserDto = UserDto()

    @SerializedName("serverTime")
    var serverTime: String? = null
}

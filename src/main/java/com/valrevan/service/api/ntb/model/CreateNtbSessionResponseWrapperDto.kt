package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName

/**
 * Wrapper class around a created new-to-bank session, whose "obj" is its [NtbAuthorizationDto]
 */
class CreateNtbSessionResponseWrapperDto : NtbResponseWrapperDto<CreateNtbSessionResponseWrapperDto.SessionDto>() {
    class SessionDto(
        @SerializedName("obj")
        val obj: NtbAuthorizationDto? = null
    )
}

package com.valrevan.service.api.mfa.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the status of an MFA activity
 */
class MfaStatusWrapperDto : ChannelResponseWrapperDto<MfaStatusWrapperDto.MfaStatusDto>() {
    class MfaStatusDto(
        @SerializedName("status")
        val status: String? = null
    )
}

package com.valrevan.service.api.gcm.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the count of unseen alerts
 */
class AlertCountWrapperDto : ChannelResponseWrapperDto<List<AlertCountWrapperDto.AlertCountDto>>() {
    class AlertCountDto(
        @SerializedName("unseen")
        val unseen: Long? = null
    )
}

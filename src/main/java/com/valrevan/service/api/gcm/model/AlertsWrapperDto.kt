package com.valrevan.service.api.gcm.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * One page of alerts; meta holds the token of the next page.
 */
class AlertsWrapperDto : ChannelResponseWrapperDto<List<AlertDto>>() {
    @SerializedName("meta")
    var meta: Meta? = null

    class Meta {
        @SerializedName("pagingToken")
        var pagingToken: String? = null
    }
}

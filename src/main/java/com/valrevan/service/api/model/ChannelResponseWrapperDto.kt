package com.valrevan.service.api.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

/**
 * The envelope of every channel-services response: the payload under "data", the server's time
 * of the answer, and the errors of [Dto] beside them. The class is open so each wrapper subclass
 * fixes T for Gson.
 */
open class ChannelResponseWrapperDto<T> : Dto() {
    @SerializedName("data")
    var data: T? = null

    @SerializedName("serverTime")
    var serverTime: String? = null
}

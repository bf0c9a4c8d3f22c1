package com.valrevan.service.api.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

/**
 * The envelope of every channel-services response: the payload under "data", the errors of [Dto]
 * beside it. The class is open so each wrapper subclass fixes T for Gson.
 */
open class ChannelResponseWrapperDto<T> : Dto() {
    @SerializedName("data")
    var data: T? = null
}

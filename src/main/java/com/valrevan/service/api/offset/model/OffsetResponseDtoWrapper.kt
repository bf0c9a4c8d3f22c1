package com.valrevan.service.api.offset.model

import com.google.gson.annotations.SerializedName

/**
 * The envelope of the offset calls, with the payload under "data". Open so each subclass fixes T.
 */
open class OffsetResponseDtoWrapper<T> {
    @SerializedName("data")
    var data: T? = null
}

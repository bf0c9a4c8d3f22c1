package com.valrevan.service.api.termdeposit.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.exception.MacServiceThrowable
import p00.v_2

/**
 * data is nullable and defaults to null, so a body without a "data" key still yields an instance.
 * The class is open so subclasses can fix T.
 */
open class TDResponseDtoWrapper<T>(
    @SerializedName("data")
    val data: T? = null
)

// Unwraps the response data, failing with MacServiceThrowable when the data is null.
fun <T> v_2<out TDResponseDtoWrapper<T>>.toDataOrThrowable(): v_2<T> {
    /**
     * Any non-null data passes through, even an empty value. Only null becomes the "Null data"
     * error.
     */
    return this.A { response ->
        response.data?.let { data ->
            v_2.I(data)
        } ?: v_2.x(MacServiceThrowable("Null data"))
    }
}

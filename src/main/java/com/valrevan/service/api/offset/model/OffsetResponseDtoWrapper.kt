package com.valrevan.service.api.offset.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.exception.MacServiceThrowable
import io.reactivex.Single

/**
 * The envelope of the offset calls, with the payload under "data". Open so each subclass fixes T.
 */
open class OffsetResponseDtoWrapper<T> {
    @SerializedName("data")
    var data: T? = null
}

// Unwraps the response data, failing with MacServiceThrowable when the data is null.
fun <T> Single<out OffsetResponseDtoWrapper<T>>.toDataOrThrowable(): Single<T> {
    return this.flatMap { response ->
        response.data?.let { data ->
            Single.just(data)
        } ?: Single.error(MacServiceThrowable("Null data"))
    }
}

package com.valrevan.service.api.termdeposit.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.exception.MacServiceThrowable
import io.reactivex.Single

/**
 * data is nullable and defaults to null, so a body without a "data" key still yields an instance.
 * The class is open so subclasses can fix T.
 */
open class TDResponseDtoWrapper<T>(
    @SerializedName("data")
    var data: T? = null
)

// Unwraps the response data, failing with MacServiceThrowable when the data is null.
fun <T> Single<out TDResponseDtoWrapper<T>>.toDataOrThrowable(): Single<T> {
    /**
     * Any non-null data passes through, even an empty value. Only null becomes the "Null data"
     * error.
     */
    return this.flatMap { response ->
        response.data?.let { data ->
            Single.just(data)
        } ?: Single.error(MacServiceThrowable("Null data"))
    }
}

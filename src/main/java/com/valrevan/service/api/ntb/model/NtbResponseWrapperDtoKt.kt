@file:JvmName("NtbResponseWrapperDtoKt")

package com.valrevan.service.api.ntb.model

import com.valrevan.service.api.exception.MacServiceThrowable
import io.reactivex.Single

/**
 * Emits the wrapped data; a response without data fails the stream with MacServiceThrowable.
 */
fun <T> Single<out NtbResponseWrapperDto<T>>.toDataOrThrowable(): Single<T> {
    return this.flatMap {
        it.data?.let { data ->
            Single.just(data)
        } ?: Single.error(MacServiceThrowable("Null data"))
    }
}

/*
 * Unwraps a wrapped reply inside an RxJava Single, emitting its data or failing.
 */
@file:JvmName("BosResponseWrapperDtoKt")

package com.valrevan.service.api.bos.model

import com.valrevan.service.api.exception.MacServiceThrowable

import io.reactivex.Single

fun <T : Any> Single<out BosResponseWrapperDto<T>>.toDataOrThrowable(): Single<T> {
    return this.flatMap {
        // Null data becomes an error Single, so subscribers get onError rather than null.
        it.data?.let { serviceResponseDto ->
            Single.just(serviceResponseDto)
        } ?: run {
            Single.error(MacServiceThrowable("Null data"))
        }
    }
}

/*
 * Casts the generic data of a ChannelResponseWrapperDto to MfaActivityDetailsWithResponseDto and
 * emits it, or fails with MacServiceThrowable when data is null.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.MfaActivityDetailsWithResponseDto
import com.valrevan.service.api.model.ChannelResponseWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object DeclineMboPaymentLambda : (ChannelResponseWrapperDto<*>) -> SingleSource<*> {
    /**
     * The cast is nullable, so a null data reaches the elvis branch instead of throwing.
     */
    override fun invoke(responseWrapper: ChannelResponseWrapperDto<*>): SingleSource<*> =
        (responseWrapper.data as MfaActivityDetailsWithResponseDto<*, *>?)
            ?.let { Single.just(it) }
            ?: Single.error<Any>(MacServiceThrowable("Data not found"))
}

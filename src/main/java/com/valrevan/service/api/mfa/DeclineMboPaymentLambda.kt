package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.MfaActivityDetailsWithResponseDto
import com.valrevan.service.api.model.ChannelResponseWrapperDto
import p00.v_2
import p00.z_2

internal object DeclineMboPaymentLambda : (ChannelResponseWrapperDto) -> z_2<*> {
    /**
     * The cast throws ClassCastException if data is non-null but of another type. Only null
     * reaches the "Data not found" branch.
     */
    override fun invoke(responseWrapper: ChannelResponseWrapperDto): z_2<*> =
        (responseWrapper.data as MfaActivityDetailsWithResponseDto?)
            ?.let { v_2.I(it) }
            ?: v_2.x<Any>(MacServiceThrowable("Data not found"))
}

/*
 * Wraps any channel response payload in MfaDetailsResult, together with a status from the injected
 * function and the wrapper's error list.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.model.ChannelResponseWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal class GetMboPaymentMapper(
    private val getStatus: (Any) -> Status
) : (ChannelResponseWrapperDto<*>) -> SingleSource<out MfaDetailsResult<Any>> {

    override fun invoke(responseWrapper: ChannelResponseWrapperDto<*>): SingleSource<out MfaDetailsResult<Any>> {
        responseWrapper.data?.run {
            val status = getStatus(this)
            return Single.just(MfaDetailsResult(status, this, responseWrapper.errorList))
        }
        return Single.error(MacServiceThrowable("Data not found"))
    }
}

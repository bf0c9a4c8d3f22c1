/*
 * Maps a forgot-password wrapper into a one-item reactive result that carries the converted
 * status, the recover-password request and the wrapper's error list unchanged.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.authentication.model.RecoverPasswordRequestDto
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaForgotPasswordActivityDetailsWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object MfaForgotPasswordMapper :
    (MfaForgotPasswordActivityDetailsWrapperDto) -> SingleSource<out MfaDetailsResult<RecoverPasswordRequestDto>> {

    override fun invoke(dto: MfaForgotPasswordActivityDetailsWrapperDto): SingleSource<out MfaDetailsResult<RecoverPasswordRequestDto>> {
        val status = dto.data?.status.toStatusEnum()
        val request = dto.data?.request
        val error = dto.errorList
        // Only the request decides between success and the MacServiceThrowable error, while the
        // error list may be null; null data counts as a missing request.
        return if (request != null) {
            Single.just(MfaDetailsResult(status, request, error))
        } else Single.error(MacServiceThrowable("Data not found"))
    }
}

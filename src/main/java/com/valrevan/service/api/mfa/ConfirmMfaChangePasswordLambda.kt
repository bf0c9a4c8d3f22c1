/*
 * Maps a confirmed change-password MFA activity wrapper to the response it carries, or to a failed
 * Single when that response is absent.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaChangePasswordActivityConfirmedWrapperDto
import com.valrevan.service.api.user.model.ChangePasswordMfaDetailsDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object ConfirmMfaChangePasswordLambda :
    (MfaChangePasswordActivityConfirmedWrapperDto) -> SingleSource<out ChangePasswordMfaDetailsDto> {
    /**
     * Null data or null response both fall to the elvis branch, which yields a MacServiceThrowable
     * error.
     */
    override fun invoke(dto: MfaChangePasswordActivityConfirmedWrapperDto): SingleSource<out ChangePasswordMfaDetailsDto> =
        dto.data
            ?.response
            ?.let { Single.just(it) }
            ?: Single.error(MacServiceThrowable("Data not found"))
}

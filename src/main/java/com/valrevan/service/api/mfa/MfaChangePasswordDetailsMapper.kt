/*
 * Maps a change-password activity wrapper to a one-shot Single of the request part of its data,
 * paired with the converted status and the wrapper's error list.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaChangePasswordActivityDetailsWrapperDto
import com.valrevan.service.api.user.model.ChangePasswordMfaDetailsDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object MfaChangePasswordDetailsMapper : (MfaChangePasswordActivityDetailsWrapperDto) -> SingleSource<out MfaDetailsResult<ChangePasswordMfaDetailsDto>> {
    override fun invoke(dto: MfaChangePasswordActivityDetailsWrapperDto): SingleSource<out MfaDetailsResult<ChangePasswordMfaDetailsDto>> {
        val data = dto.data
        // toStatusEnum is called on a nullable value here, since data may be null.
        val status = data?.status.toStatusEnum()
        val request = data?.request
        val errorList = dto.errorList
        // Only a present request leads to success; data itself is never emitted, only its request
        // field.
        return if (request != null) {
            Single.just(
                MfaDetailsResult(
                    status = status,
                    data = request,
                    errorList = errorList
                )
            )
        } else {
            // Whether data or request is null, errorList is dropped and this single message is
            // passed to Single.x.
            Single.error(MacServiceThrowable("Data not found"))
        }
    }
}

/*
 * Maps a confirmed Ucd MFA wrapper to the UcdDto in data.request, or to a Single that fails with
 * MacServiceThrowable when data or request is null.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaUcdActivityConfirmedWrapperDto
import com.valrevan.service.api.user.model.UcdDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object ConfirmMfaUcdLambda : (MfaUcdActivityConfirmedWrapperDto) -> SingleSource<out UcdDto> {

    override fun invoke(dto: MfaUcdActivityConfirmedWrapperDto): SingleSource<out UcdDto> =
        dto.data
            ?.request
            ?.let { Single.just(it) }
            ?: Single.error(MacServiceThrowable("Data not found"))
}

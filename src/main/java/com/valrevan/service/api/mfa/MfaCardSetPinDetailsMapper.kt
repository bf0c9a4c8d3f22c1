/*
 * Maps a card set-PIN activity wrapper to a one-shot Single carrying the request part of its data,
 * its converted status and the error list.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.card.model.MfaCardSetPinDetailsDto
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaCardSetPinActivityDetailsWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object MfaCardSetPinDetailsMapper : (MfaCardSetPinActivityDetailsWrapperDto) -> SingleSource<out MfaDetailsResult<MfaCardSetPinDetailsDto>> {
    override fun invoke(dto: MfaCardSetPinActivityDetailsWrapperDto): SingleSource<out MfaDetailsResult<MfaCardSetPinDetailsDto>> {
        val data = dto.data
        val status = data?.status.toStatusEnum()
        val request = data?.request
        val errorList = dto.errorList
        // When request is null, the error carries only the fixed message, so status and errorList
        // from the wrapper do not reach the caller.
        return if (request != null) {
            Single.just(
                MfaDetailsResult(
                    status = status,
                    data = request,
                    errorList = errorList
                )
            )
        } else {
            Single.error(MacServiceThrowable("Data not found"))
        }
    }
}

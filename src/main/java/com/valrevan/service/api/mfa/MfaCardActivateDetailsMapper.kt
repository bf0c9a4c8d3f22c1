/*
 * Maps a card-activate activity wrapper to a one-shot Single: the request part of its data is
 * emitted with the converted status and the wrapper's error list, or the Single fails with a
 * data-not-found error.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.card.model.MfaCardActivateDetailsDto
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaCardActivateActivityDetailsWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object MfaCardActivateDetailsMapper : (MfaCardActivateActivityDetailsWrapperDto) -> SingleSource<out MfaDetailsResult<MfaCardActivateDetailsDto>> {
    override fun invoke(dto: MfaCardActivateActivityDetailsWrapperDto): SingleSource<out MfaDetailsResult<MfaCardActivateDetailsDto>> {
        val data = dto.data
        val status = data?.status.toStatusEnum()
        val request = data?.request
        val errorList = dto.errorList
        // Only request is checked, so a null data and a data without a request both reach the
        // error branch.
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

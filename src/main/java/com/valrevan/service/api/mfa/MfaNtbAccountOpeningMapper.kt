/*
 * Maps an NTB account-opening wrapper into a one-item reactive result whose payload is the whole
 * wrapper rather than its request, with the converted status and the wrapper's error list.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaNtbAccountOpeningActivityDetailsWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object MfaNtbAccountOpeningMapper :
    (MfaNtbAccountOpeningActivityDetailsWrapperDto) -> SingleSource<out MfaDetailsResult<MfaNtbAccountOpeningActivityDetailsWrapperDto>> {

    override fun invoke(dto: MfaNtbAccountOpeningActivityDetailsWrapperDto): SingleSource<out MfaDetailsResult<MfaNtbAccountOpeningActivityDetailsWrapperDto>> {
        val status = dto.data?.status.toStatusEnum()
        val request = dto.data?.request
        val error = dto.errorList
        // The request is read only as a presence check, so when it or data is null the Single
        // fails.
        return if (request != null) {
            Single.just(MfaDetailsResult(status, dto, error))
        } else Single.error(MacServiceThrowable("Data not found"))
    }
}

/*
 * Maps an offset account-opening wrapper into a one-item reactive result that carries the whole
 * wrapper as payload, alongside the converted status and the wrapper's error list.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaOffsetAccountOpeningActivityDetailsWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object MfaOffsetAccountOpeningMapper :
    (MfaOffsetAccountOpeningActivityDetailsWrapperDto) -> SingleSource<out MfaDetailsResult<MfaOffsetAccountOpeningActivityDetailsWrapperDto>> {

    override fun invoke(dto: MfaOffsetAccountOpeningActivityDetailsWrapperDto): SingleSource<out MfaDetailsResult<MfaOffsetAccountOpeningActivityDetailsWrapperDto>> {
        val status = dto.data?.status.toStatusEnum()
        val request = dto.data?.request
        val error = dto.errorList
        // Although the payload is the full wrapper, a null request or null data still turns the
        // result into a MacServiceThrowable error.
        return if (request != null) {
            Single.just(MfaDetailsResult(status, dto, error))
        } else Single.error(MacServiceThrowable("Data not found"))
    }
}

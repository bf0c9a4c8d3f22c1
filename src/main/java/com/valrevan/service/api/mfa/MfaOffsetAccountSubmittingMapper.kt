/*
 * Maps an account-submitting wrapper into a one-item reactive result whose payload is the full
 * wrapper, paired with its converted status and error list, and the request is needed only to
 * decide success.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaOpeningAccountSubmittingActivityDetailsWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object MfaOffsetAccountSubmittingMapper :
    (MfaOpeningAccountSubmittingActivityDetailsWrapperDto) -> SingleSource<out MfaDetailsResult<MfaOpeningAccountSubmittingActivityDetailsWrapperDto>> {

    override fun invoke(dto: MfaOpeningAccountSubmittingActivityDetailsWrapperDto): SingleSource<out MfaDetailsResult<MfaOpeningAccountSubmittingActivityDetailsWrapperDto>> {
        val status = dto.data?.status.toStatusEnum()
        val request = dto.data?.request
        val error = dto.errorList
        // With data or request null, the Single fails with MacServiceThrowable instead of
        // emitting.
        return if (request != null) {
            Single.just(MfaDetailsResult(status, dto, error))
        } else Single.error(MacServiceThrowable("Data not found"))
    }
}

/*
 * Turns a payee update wrapper into MfaDetailsResult that holds the converted status, the request
 * payee and the wrapper's error list.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaBbPayeeUpdateWrapper
import com.valrevan.service.api.payee.model.BbPayeeDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object GetMfaAddPayeeMapper : (MfaBbPayeeUpdateWrapper) -> SingleSource<out MfaDetailsResult<BbPayeeDto>> {
    override fun invoke(dto: MfaBbPayeeUpdateWrapper): SingleSource<out MfaDetailsResult<BbPayeeDto>> {
        val activityStatus = dto.data?.status.toStatusEnum()
        val payee = dto.data?.request
        val error = dto.errorList
        // The payload emitted is data.request, not data itself, so a present data with a null
        // request still fails.
        payee ?: return Single.error(MacServiceThrowable("Data not found"))
        return Single.just(MfaDetailsResult(activityStatus, payee, error))
    }
}

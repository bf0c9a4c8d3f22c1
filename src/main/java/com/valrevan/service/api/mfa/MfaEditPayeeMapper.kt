/*
 * Maps an edit-payee wrapper into a one-item reactive result: the status is converted from the
 * wrapper's data, the wrapper's error list is passed through as is, and the request becomes the
 * payload.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaBbPayeeUpdateWrapper
import com.valrevan.service.api.payee.model.BbPayeeDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object MfaEditPayeeMapper : (MfaBbPayeeUpdateWrapper) -> SingleSource<out MfaDetailsResult<BbPayeeDto>> {

    override fun invoke(dto: MfaBbPayeeUpdateWrapper): SingleSource<out MfaDetailsResult<BbPayeeDto>> {
        val status = dto.data?.status.toStatusEnum()
        val request = dto.data?.request
        val error = dto.errorList
        // Null data also means a null request, so that case fails here too.
        return if (request != null) {
            Single.just(MfaDetailsResult(status, request, error))
        } else Single.error(MacServiceThrowable("Data not found"))
    }
}

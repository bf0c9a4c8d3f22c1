/*
 * Checks that a bulk BPay wrapper holds a nested response payload, then emits the wrapper's data
 * object, or emits a "Data not found" error.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaBbBulkBPayDto
import com.valrevan.service.api.mfa.model.payment.MfaBbBulkBPayWrapper
import io.reactivex.Single
import io.reactivex.SingleSource

internal object DeclineMfaBbBulkBPayMapper : (MfaBbBulkBPayWrapper) -> SingleSource<out MfaBbBulkBPayDto> {
    override fun invoke(dto: MfaBbBulkBPayWrapper): SingleSource<out MfaBbBulkBPayDto> {
        dto.data?.run {
            // response.data is only checked, never emitted; a null outer data or a null
            // response.data both end in the same error.
            response?.data ?: return Single.error(MacServiceThrowable("Data not found"))
            return Single.just(this)
        }
        return Single.error(MacServiceThrowable("Data not found"))
    }
}

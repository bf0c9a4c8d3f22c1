/*
 * Checks that a DTT payment wrapper holds a nested response payload, then emits the wrapper's data
 * object, or emits a "Data not found" error.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaBbDttPaymentDto
import com.valrevan.service.api.mfa.model.payment.MfaBbDttPaymentWrapper
import io.reactivex.Single
import io.reactivex.SingleSource

internal object DeclineMfaBbDttPaymentMapper : (MfaBbDttPaymentWrapper) -> SingleSource<out MfaBbDttPaymentDto> {
    override fun invoke(dto: MfaBbDttPaymentWrapper): SingleSource<out MfaBbDttPaymentDto> {
        dto.data?.run {
            // response.data is only checked, never emitted; a null outer data or a null
            // response.data both end in the same error.
            response?.data ?: return Single.error(MacServiceThrowable("Data not found"))
            return Single.just(this)
        }
        return Single.error(MacServiceThrowable("Data not found"))
    }
}

/*
 * Checks that a group payment wrapper holds a nested response payload, then emits the wrapper's
 * data object, or emits a "Data not found" error.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaBbGroupPaymentDto
import com.valrevan.service.api.mfa.model.payment.MfaBbGroupPaymentWrapper
import io.reactivex.Single
import io.reactivex.SingleSource

internal object DeclineMfaBbGroupPaymentMapper : (MfaBbGroupPaymentWrapper) -> SingleSource<out MfaBbGroupPaymentDto> {
    override fun invoke(dto: MfaBbGroupPaymentWrapper): SingleSource<out MfaBbGroupPaymentDto> {
        dto.data?.run {
            // response.data is only checked, never emitted; a null outer data or a null
            // response.data both end in the same error.
            response?.data ?: return Single.error(MacServiceThrowable("Data not found"))
            return Single.just(this)
        }
        return Single.error(MacServiceThrowable("Data not found"))
    }
}

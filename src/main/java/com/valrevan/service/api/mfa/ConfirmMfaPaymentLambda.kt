/*
 * Pulls the PaymentRequestDto at data.response.data out of a confirmed payment MFA wrapper, or
 * fails the Single.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaPaymentActivityConfirmedWrapperDto
import com.valrevan.service.api.payment.model.PaymentRequestDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object ConfirmMfaPaymentLambda :
    (MfaPaymentActivityConfirmedWrapperDto) -> SingleSource<out PaymentRequestDto> {
    /**
     * Each of the three safe calls can end the chain, and a null at any depth gives the same
     * error.
     */
    override fun invoke(dto: MfaPaymentActivityConfirmedWrapperDto): SingleSource<out PaymentRequestDto> =
        dto.data
            ?.response
            ?.data
            ?.let { Single.just(it) }
            ?: Single.error(MacServiceThrowable("Data not found"))
}

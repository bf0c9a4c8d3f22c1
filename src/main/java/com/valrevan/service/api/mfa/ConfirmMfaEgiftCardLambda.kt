/*
 * Turns a confirmed e-gift card MFA activity into its PurchaseRequestDto response, or into a
 * failed Single when that response is missing.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.marketplace.model.PurchaseRequestDto
import com.valrevan.service.api.mfa.model.payment.MfaEgiftCardActivityConfirmedWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object ConfirmMfaEgiftCardLambda :
    (MfaEgiftCardActivityConfirmedWrapperDto) -> SingleSource<out PurchaseRequestDto> {
    /**
     * The error is raised only when the returned Single is subscribed, not when invoke runs.
     */
    override fun invoke(dto: MfaEgiftCardActivityConfirmedWrapperDto): SingleSource<out PurchaseRequestDto> =
        dto.data
            ?.response
            ?.let { Single.just(it) }
            ?: Single.error(MacServiceThrowable("Data not found"))
}

/*
 * Maps a payment wrapper into a one-item reactive result with the converted status, a payment
 * request taken from the response when present, and one of the wrapper's two error lists.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaPaymentActivityDetailsWrapperDto
import com.valrevan.service.api.payment.model.PaymentRequestDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object MfaPaymentMapper :
    (MfaPaymentActivityDetailsWrapperDto) -> SingleSource<out MfaDetailsResult<PaymentRequestDto>> {

    override fun invoke(dto: MfaPaymentActivityDetailsWrapperDto): SingleSource<out MfaDetailsResult<PaymentRequestDto>> {
        val status = dto.data?.status.toStatusEnum()
        // Prefers the response data over the original request
        val request = dto.data?.response?.data ?: dto.data?.request
        // Checks errorsList before errorList, the reverse of the e-gift card mapper's order, so a
        // set errorsList hides errorList.
        val error = dto.errorsList ?: dto.errorList
        return if (request != null) {
            Single.just(MfaDetailsResult(status, request, error))
        } else Single.error(MacServiceThrowable("Data not found"))
    }
}

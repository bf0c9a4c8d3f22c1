/*
 * Maps a single-payment wrapper to a one-shot Single, emitting the whole data object with its
 * converted status and error list only when the nested payment request is present, and failing
 * otherwise.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaBbSinglePaymentDto
import com.valrevan.service.api.mfa.model.payment.MfaBbSinglePaymentWrapper
import io.reactivex.Single
import io.reactivex.SingleSource

internal object MfaBbPaymentDetailsMapper : (MfaBbSinglePaymentWrapper) -> SingleSource<out MfaDetailsResult<MfaBbSinglePaymentDto>> {

    override fun invoke(dto: MfaBbSinglePaymentWrapper): SingleSource<out MfaDetailsResult<MfaBbSinglePaymentDto>> {
        val data = dto.data
        val status = data?.status.toStatusEnum()
        val request = data?.request?.paymentRequest
        val errorList = dto.errorList
        // The check is on data.request.paymentRequest, not on data, so a data object without a
        // payment request still fails.
        return if (request != null) {
            Single.just(
                MfaDetailsResult(
                    status = status,
                    data = data,
                    errorList = errorList
                )
            )
        } else {
            Single.error(MacServiceThrowable("Data not found"))
        }
    }
}

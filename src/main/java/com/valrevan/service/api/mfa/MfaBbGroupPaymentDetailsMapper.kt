/*
 * Turns a group-payment wrapper into a one-shot Single: if the wrapper has data, that data is
 * emitted with its converted status and the wrapper's error list; otherwise the Single fails.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaBbGroupPaymentDto
import com.valrevan.service.api.mfa.model.payment.MfaBbGroupPaymentWrapper
import io.reactivex.Single
import io.reactivex.SingleSource

internal object MfaBbGroupPaymentDetailsMapper : (MfaBbGroupPaymentWrapper) -> SingleSource<out MfaDetailsResult<MfaBbGroupPaymentDto>> {

    override fun invoke(dto: MfaBbGroupPaymentWrapper): SingleSource<out MfaDetailsResult<MfaBbGroupPaymentDto>> {
        val data = dto.data
        // The safe call hands toStatusEnum a null receiver when data is missing, and that value is
        // only used on the success branch.
        val status = data?.status.toStatusEnum()
        val errorList = dto.errorList
        return if (data != null) {
            Single.just(
                MfaDetailsResult(
                    status = status,
                    data = data,
                    errorList = errorList
                )
            )
        } else {
            // Once data is null, status and errorList are dropped and only this message is passed
            // to Single.x.
            Single.error(MacServiceThrowable("Data not found"))
        }
    }
}

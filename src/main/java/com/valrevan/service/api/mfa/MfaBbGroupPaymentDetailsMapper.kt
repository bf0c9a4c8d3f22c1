package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaBbGroupPaymentDto
import com.valrevan.service.api.mfa.model.payment.MfaBbGroupPaymentWrapper
import p00.v_2
import p00.z_2

/**
 * The whole data object becomes the result payload, not a nested request, so presence is checked
 * on data itself.
 */
internal object MfaBbGroupPaymentDetailsMapper : (MfaBbGroupPaymentWrapper) -> z_2<out MfaDetailsResult<MfaBbGroupPaymentDto>> {

    override fun invoke(dto: MfaBbGroupPaymentWrapper): z_2<out MfaDetailsResult<MfaBbGroupPaymentDto>> {
        val data = dto.data
        val status = data?.status.toStatusEnum()
        val errorList = dto.errorList
        return if (data != null) {
            v_2.I(
                MfaDetailsResult(
                    status = status,
                    data = data,
                    errorList = errorList
                )
            )
        } else {
            // Once data is null, status and errorList are dropped and only this message is passed
            // to v_2.x.
            v_2.x(MacServiceThrowable("Data not found"))
        }
    }
}

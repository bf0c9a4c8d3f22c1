/*
 * Extracts the payee update request from an MFA-confirmed wrapper and emits it as a Single, or
 * fails with MacServiceThrowable when it is missing.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaBbPayeeUpdateWrapper
import com.valrevan.service.api.payee.model.BbPayeeDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object ConfirmMfaEditPayeeLambda : (MfaBbPayeeUpdateWrapper) -> SingleSource<out BbPayeeDto> {

    /**
     * The value is taken from request, not from a response, inside data.
     */
    override fun invoke(dto: MfaBbPayeeUpdateWrapper): SingleSource<out BbPayeeDto> =
        dto.data
            ?.request
            ?.let { Single.just(it) }
            ?: Single.error(MacServiceThrowable("Data not found"))
}

package com.valrevan.service.api.mfa

import com.valrevan.service.api.authentication.model.RecoverPasswordRequestDto
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaForgotPasswordActivityDetailsWrapperDto
import p00.v_2
import p00.z_2

internal object MfaForgotPasswordMapper :
    (MfaForgotPasswordActivityDetailsWrapperDto) -> z_2<out MfaDetailsResult<RecoverPasswordRequestDto>> {

    /**
     * Maps the wrapper to a result holding its request; a null request fails with "Data not
     * found", while null status or errors pass through.
     */
    override fun invoke(dto: MfaForgotPasswordActivityDetailsWrapperDto): z_2<out MfaDetailsResult<RecoverPasswordRequestDto>> {
        val status = dto.data?.status.toStatusEnum()
        val request = dto.data?.request
        val error = dto.errorList
        return if (request != null) {
            v_2.I(MfaDetailsResult(status, request, error))
        } else v_2.x(MacServiceThrowable("Data not found"))
    }
}

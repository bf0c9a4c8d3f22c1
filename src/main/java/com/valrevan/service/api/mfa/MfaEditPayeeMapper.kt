package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaBbPayeeUpdateWrapper
import com.valrevan.service.api.payee.model.BbPayeeDto
import p00.v_2
import p00.z_2

internal object MfaEditPayeeMapper : (MfaBbPayeeUpdateWrapper) -> z_2<out MfaDetailsResult<BbPayeeDto>> {

    override fun invoke(dto: MfaBbPayeeUpdateWrapper): z_2<out MfaDetailsResult<BbPayeeDto>> {
        val status = dto.data?.status.toStatusEnum()
        val request = dto.data?.request
        val error = dto.errorList
        // Only a null request fails with "Data not found"; a missing status or error list is still
        // carried into the result.
        return if (request != null) {
            v_2.I(MfaDetailsResult(status, request, error))
        } else v_2.x(MacServiceThrowable("Data not found"))
    }
}

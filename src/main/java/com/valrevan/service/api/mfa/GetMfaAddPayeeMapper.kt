package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaBbPayeeUpdateWrapper
import com.valrevan.service.api.payee.model.BbPayeeDto
import p00.v_2
import p00.z_2

/**
 * The result carries data.request, not data itself. A present data with a null request still
 * yields "Data not found".
 */
internal object GetMfaAddPayeeMapper : (MfaBbPayeeUpdateWrapper) -> z_2<out MfaDetailsResult<BbPayeeDto>> {
    override fun invoke(dto: MfaBbPayeeUpdateWrapper): z_2<out MfaDetailsResult<BbPayeeDto>> {
        // Computed before the request check; toStatusEnum receives null when data is absent.
        val activityStatus = dto.data?.status.toStatusEnum()
        val payee = dto.data?.request
        val error = dto.errorList
        payee ?: return v_2.x(MacServiceThrowable("Data not found"))
        return v_2.I(MfaDetailsResult(activityStatus, payee, error))
    }
}

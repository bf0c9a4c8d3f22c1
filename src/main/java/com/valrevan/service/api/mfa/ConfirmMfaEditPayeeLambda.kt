package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaBbPayeeUpdateWrapper
import com.valrevan.service.api.payee.model.BbPayeeDto
import p00.v_2
import p00.z_2

internal object ConfirmMfaEditPayeeLambda : (MfaBbPayeeUpdateWrapper) -> z_2<out BbPayeeDto> {

    /**
     * Takes data.request, not a response. A null data or request yields the "Data not found"
     * error.
     */
    override fun invoke(dto: MfaBbPayeeUpdateWrapper): z_2<out BbPayeeDto> =
        dto.data
            ?.request
            ?.let { v_2.I(it) }
            ?: v_2.x(MacServiceThrowable("Data not found"))
}

package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaBbDttPaymentDto
import com.valrevan.service.api.mfa.model.payment.MfaBbDttPaymentWrapper
import p00.v_2
import p00.z_2

/**
 * Succeeds only when both data and its response.data are present. The whole data object is
 * returned, not response.data.
 */
internal object DeclineMfaBbDttPaymentMapper : (MfaBbDttPaymentWrapper) -> z_2<out MfaBbDttPaymentDto> {
    override fun invoke(dto: MfaBbDttPaymentWrapper): z_2<out MfaBbDttPaymentDto> {
        dto.data?.run {
            // response.data is only checked for presence here; a missing value is reported like a
            // missing data.
            response?.data ?: return v_2.x(MacServiceThrowable("Data not found"))
            return v_2.I(this)
        }
        return v_2.x(MacServiceThrowable("Data not found"))
    }
}

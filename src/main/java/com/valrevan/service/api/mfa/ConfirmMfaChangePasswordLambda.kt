package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaChangePasswordActivityConfirmedWrapperDto
import com.valrevan.service.api.user.model.ChangePasswordMfaDetailsDto
import p00.v_2
import p00.z_2

internal object ConfirmMfaChangePasswordLambda :
    (MfaChangePasswordActivityConfirmedWrapperDto) -> z_2<out ChangePasswordMfaDetailsDto> {
    /**
     * Both data and its response must be non-null. A null at either level yields the "Data not
     * found" MacServiceThrowable instead.
     */
    override fun invoke(dto: MfaChangePasswordActivityConfirmedWrapperDto): z_2<out ChangePasswordMfaDetailsDto> =
        dto.data
            ?.response
            ?.let { v_2.I(it) }
            ?: v_2.x(MacServiceThrowable("Data not found"))
}

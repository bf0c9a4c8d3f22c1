package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaUcdActivityConfirmedWrapperDto
import com.valrevan.service.api.user.model.UcdDto
import p00.v_2
import p00.z_2

internal object ConfirmMfaUcdLambda : (MfaUcdActivityConfirmedWrapperDto) -> z_2<out UcdDto> {

    /**
     * Returns data.request. A missing data and a missing request both produce the same "Data not
     * found" error.
     */
    override fun invoke(dto: MfaUcdActivityConfirmedWrapperDto): z_2<out UcdDto> =
        dto.data
            ?.request
            ?.let { v_2.I(it) }
            ?: v_2.x(MacServiceThrowable("Data not found"))
}

package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.device.MfaVerifyDeviceActivityDetailsDto
import com.valrevan.service.api.mfa.model.device.MfaVerifyDeviceActivityDetailsWrapperDto
import p00.v_2
import p00.z_2

internal object ConfirmVerifyDeviceLambda :
    (MfaVerifyDeviceActivityDetailsWrapperDto) -> z_2<out MfaVerifyDeviceActivityDetailsDto> {
    /**
     * Here data itself is the result, unlike the wrapper-returning confirmations. A null data
     * gives the "Data not found" error.
     */
    override fun invoke(dto: MfaVerifyDeviceActivityDetailsWrapperDto): z_2<out MfaVerifyDeviceActivityDetailsDto> =
        dto.data
            ?.let { v_2.I(it) }
            ?: v_2.x(MacServiceThrowable("Data not found"))
}

package com.valrevan.service.api.mfa

import com.valrevan.service.api.devicemanagement.model.DeactivateDevicesRequestDto
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaDeregisterDeviceActivityDetailsWrapperDto
import p00.v_2
import p00.z_2

internal object MfaDeregisterDeviceDetailsMapper :
    (MfaDeregisterDeviceActivityDetailsWrapperDto) -> z_2<out MfaDetailsResult<DeactivateDevicesRequestDto>> {

    override fun invoke(dto: MfaDeregisterDeviceActivityDetailsWrapperDto): z_2<out MfaDetailsResult<DeactivateDevicesRequestDto>> {
        val data = dto.data
        // Status comes from data because the payload below is the request alone, not data.
        val status = data?.status.toStatusEnum()
        val request = data?.request
        val errorList = dto.errorList
        return if (request != null) {
            v_2.I(
                MfaDetailsResult(
                    status = status,
                    data = request,
                    errorList = errorList
                )
            )
        } else {
            // Null data and null request reach this branch alike; errorList is dropped and the
            // same message is passed on.
            v_2.x(MacServiceThrowable("Data not found"))
        }
    }
}

package com.valrevan.service.api.mfa

import com.valrevan.service.api.devicemanagement.model.DeactivateDevicesRequestDto
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaDeregisterDeviceActivityDetailsWrapperDto
import p00.v_2
import p00.z_2

internal object DeregisterDeviceConfirmMapper :
  (MfaDeregisterDeviceActivityDetailsWrapperDto) -> z_2<DeactivateDevicesRequestDto> {

  override fun invoke(dto: MfaDeregisterDeviceActivityDetailsWrapperDto): z_2<DeactivateDevicesRequestDto> {
    // Emits the request, not the response. If data or its request is null, the result is the "Data
    // not found" branch.
    return dto.data?.request
      ?.let { v_2.I(it) }
      ?: v_2.x(MacServiceThrowable("Data not found"))
  }
}

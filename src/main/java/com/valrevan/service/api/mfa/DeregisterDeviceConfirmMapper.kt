/*
 * Turns an MFA device-deregistration confirmation wrapper into a Single of the request that was
 * sent to deactivate devices.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.devicemanagement.model.DeactivateDevicesRequestDto
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaDeregisterDeviceActivityDetailsWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object DeregisterDeviceConfirmMapper :
  (MfaDeregisterDeviceActivityDetailsWrapperDto) -> SingleSource<DeactivateDevicesRequestDto> {

  override fun invoke(dto: MfaDeregisterDeviceActivityDetailsWrapperDto): SingleSource<DeactivateDevicesRequestDto> {
    // Reads the request, not the response; a null data or request yields a Single that fails with
    // MacServiceThrowable.
    return dto.data?.request
      ?.let { Single.just(it) }
      ?: Single.error(MacServiceThrowable("Data not found"))
  }
}

/*
 * Turns an MFA browser-registration confirmation wrapper into a Single of the registration
 * details, or into a failed Single when the wrapper holds none.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.securitysettings.BrowserRegisterRequestDetailsDto
import com.valrevan.service.api.mfa.model.securitysettings.MfaBrowserRegisterActivityDetailsWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object BrowserRegisterConfirmMapper :
  (MfaBrowserRegisterActivityDetailsWrapperDto) -> SingleSource<BrowserRegisterRequestDetailsDto> {

  /**
   * The Single fails with MacServiceThrowable only when data is null, or when both its response
   * details and its request are null.
   */
  override fun invoke(dto: MfaBrowserRegisterActivityDetailsWrapperDto): SingleSource<BrowserRegisterRequestDetailsDto> {
    // Prefer the confirmed response details, fall back to the original request details
    return (
        dto.data
          ?.response
          ?.data
            ?: dto.data
              ?.request
              ?.let { it })
      ?.let { Single.just(it) }
      ?: Single.error(MacServiceThrowable("Data not found"))
  }
}

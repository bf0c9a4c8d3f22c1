package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.securitysettings.BrowserRegisterRequestDetailsDto
import com.valrevan.service.api.mfa.model.securitysettings.MfaBrowserRegisterActivityDetailsWrapperDto
import p00.v_2
import p00.z_2

internal object BrowserRegisterConfirmMapper :
  (MfaBrowserRegisterActivityDetailsWrapperDto) -> z_2<BrowserRegisterRequestDetailsDto> {

  /**
   * Both branches must yield BrowserRegisterRequestDetailsDto. The error is reached only when data
   * is null, or when response.data and request are both null.
   */
  override fun invoke(dto: MfaBrowserRegisterActivityDetailsWrapperDto): z_2<BrowserRegisterRequestDetailsDto> {
    // Prefer the confirmed response details, fall back to the original request details
    return (
        dto.data
          ?.response
          ?.data
            ?: dto.data
              ?.request
              ?.let { it })
      ?.let { v_2.I(it) }
      ?: v_2.x(MacServiceThrowable("Data not found"))
  }
}

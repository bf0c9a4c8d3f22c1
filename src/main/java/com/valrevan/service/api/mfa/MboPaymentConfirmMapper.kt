package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.MfaActivityDetailsWithResponseDto
import com.valrevan.service.api.model.ChannelResponseWrapperDto
import p00.v_2
import p00.z_2

internal object MboPaymentConfirmMapper :
  (ChannelResponseWrapperDto) -> z_2<*> {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(responseWrapper: ChannelResponseWrapperDto): z_2<*> {
    // The nullable cast lets a null data reach the error branch. A non-null data of another type
    // throws ClassCastException instead.
    return (responseWrapper.data as MfaActivityDetailsWithResponseDto?)
      ?.let { v_2.I(it) }
      ?: v_2.x<MfaActivityDetailsWithResponseDto>(MacServiceThrowable("Data not found"))
  }
}

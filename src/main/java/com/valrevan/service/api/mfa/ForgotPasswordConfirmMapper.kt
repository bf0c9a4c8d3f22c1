package com.valrevan.service.api.mfa

import com.valrevan.service.api.authentication.model.RecoverPasswordRequestDto
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaForgotPasswordActivityConfirmedWrapperDto
import p00.v_2
import p00.z_2

internal object ForgotPasswordConfirmMapper :
  (MfaForgotPasswordActivityConfirmedWrapperDto) -> z_2<RecoverPasswordRequestDto> {

  override fun invoke(dto: MfaForgotPasswordActivityConfirmedWrapperDto): z_2<RecoverPasswordRequestDto> {
    // Unlike most mappers here, this reads the response rather than the request. If either is
    // null, "Data not found" results.
    return dto.data?.response
      ?.let { v_2.I(it) }
      ?: v_2.x(MacServiceThrowable("Data not found"))
  }
}

/*
 * Turns an MFA forgot-password confirmation wrapper into a Single of the password recovery details
 * for further processing.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.authentication.model.RecoverPasswordRequestDto
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaForgotPasswordActivityConfirmedWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object ForgotPasswordConfirmMapper :
  (MfaForgotPasswordActivityConfirmedWrapperDto) -> SingleSource<RecoverPasswordRequestDto> {

  override fun invoke(dto: MfaForgotPasswordActivityConfirmedWrapperDto): SingleSource<RecoverPasswordRequestDto> {
    // Emits the response itself, with no nested data step; a null data or response fails the
    // Single with MacServiceThrowable.
    return dto.data?.response
      ?.let { Single.just(it) }
      ?: Single.error(MacServiceThrowable("Data not found"))
  }
}

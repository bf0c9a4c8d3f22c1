/*
 * Turns a generic channel response wrapper into a Single of its data, read as MFA activity details
 * with a response.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.MfaActivityDetailsWithResponseDto
import com.valrevan.service.api.model.ChannelResponseWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object MboPaymentConfirmMapper :
  (ChannelResponseWrapperDto<*>) -> SingleSource<*> {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(responseWrapper: ChannelResponseWrapperDto<*>): SingleSource<*> {
    // Data of another class throws ClassCastException from invoke itself, while null data becomes
    // a Single that fails with MacServiceThrowable.
    return (responseWrapper.data as MfaActivityDetailsWithResponseDto<*, *>?)
      ?.let { Single.just(it) }
      ?: Single.error<MfaActivityDetailsWithResponseDto<*, *>>(MacServiceThrowable("Data not found"))
  }
}

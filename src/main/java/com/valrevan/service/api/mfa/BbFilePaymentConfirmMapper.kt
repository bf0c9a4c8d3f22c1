package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaBbFilePaymentDto
import com.valrevan.service.api.mfa.model.payment.MfaBbFilePaymentWrapper
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Mapper used for handling successful MFA confirmation for file payment.
 * It reads payload model and its response out of MFA confirmation response DTO and emits payload model for further processing.
 */
internal object BbFilePaymentConfirmMapper :
  (MfaBbFilePaymentWrapper) -> SingleSource<MfaBbFilePaymentDto> {

  override fun invoke(dto: MfaBbFilePaymentWrapper): SingleSource<MfaBbFilePaymentDto> {
    // The whole data object is emitted, but only when response.data is non-null. A null response
    // or response.data still gives "Data not found".
    return dto.data
      ?.takeIf { data ->
        data.response
          ?.data != null
      }
      ?.let { Single.just(it) }
      ?: Single.error(MacServiceThrowable("Data not found"))
  }
}

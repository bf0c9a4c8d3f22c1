package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaBbPayeeUpdateWrapper
import com.valrevan.service.api.payee.model.BbPayeeDto
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Mapper used for handling successful MFA confirmation for adding new payee.
 * It reads payload model out of MFA confirmation response DTO and emits it for further processing.
 */
internal object MfaAddPayeeConfirmMapper :
  (MfaBbPayeeUpdateWrapper) -> SingleSource<BbPayeeDto> {

  override fun invoke(dto: MfaBbPayeeUpdateWrapper): SingleSource<BbPayeeDto> {
    // Emits the request payee, not any response content. A null data or null request yields the
    // "Data not found" MacServiceThrowable.
    return dto.data?.request
      ?.let { Single.just(it) }
      ?: Single.error(MacServiceThrowable("Data not found"))
  }
}

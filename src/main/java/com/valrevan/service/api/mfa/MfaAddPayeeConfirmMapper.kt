package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaBbPayeeUpdateWrapper
import com.valrevan.service.api.payee.model.BbPayeeDto
import p00.v_2
import p00.z_2

/**
 * Mapper used for handling successful MFA confirmation for adding new payee.
 * It reads payload model out of MFA confirmation response DTO and emits it for further processing.
 */
internal object MfaAddPayeeConfirmMapper :
  (MfaBbPayeeUpdateWrapper) -> z_2<BbPayeeDto> {

  override fun invoke(dto: MfaBbPayeeUpdateWrapper): z_2<BbPayeeDto> {
    // Emits the request payee, not any response content. A null data or null request yields the
    // "Data not found" MacServiceThrowable.
    return dto.data?.request
      ?.let { v_2.I(it) }
      ?: v_2.x(MacServiceThrowable("Data not found"))
  }
}

package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaBbBulkBPayDto
import com.valrevan.service.api.mfa.model.payment.MfaBbBulkBPayWrapper
import p00.v_2
import p00.z_2

/**
 * Mapper used for handling successful MFA confirmation for BPAY bulk payment.
 * It reads payload model and its response out of MFA confirmation response DTO and emits payload model for further processing.
 */
internal object BbBulkBPayConfirmMapper :
  (MfaBbBulkBPayWrapper) -> z_2<MfaBbBulkBPayDto?> {

  override fun invoke(dto: MfaBbBulkBPayWrapper): z_2<MfaBbBulkBPayDto?> {
    // The whole data object is emitted, but only when response.data is non-null. A null response
    // or response.data still gives "Data not found".
    return dto.data
      ?.takeIf { data ->
        data.response
          ?.data != null
      }
      ?.let { v_2.I(it) }
      ?: v_2.x(MacServiceThrowable("Data not found"))
  }
}

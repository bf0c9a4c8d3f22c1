package com.valrevan.service.api.mfa

import com.valrevan.service.api.account.model.CloseSavingsAccountDto
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.account.MfaCloseSavingsAccountWrapperDto
import p00.v_2
import p00.z_2

/**
 * Mapper used for handling successful MFA confirmation for closing savings account.
 * It reads payload model out of MFA confirmation response DTO and emits it for further processing.
 */
internal object CloseSavingsAccountConfirmMapper :
  (MfaCloseSavingsAccountWrapperDto) -> z_2<CloseSavingsAccountDto> {

  /**
   * Only the request payload is read. If data or its request is null, the result is the "Data not
   * found" MacServiceThrowable branch.
   */
  override fun invoke(dto: MfaCloseSavingsAccountWrapperDto): z_2<CloseSavingsAccountDto> {
    return dto.data?.request
      ?.let { v_2.I(it) }
      ?: v_2.x(MacServiceThrowable("Data not found"))
  }
}

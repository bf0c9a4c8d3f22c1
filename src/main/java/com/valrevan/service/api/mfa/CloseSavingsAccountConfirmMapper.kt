package com.valrevan.service.api.mfa

import com.valrevan.service.api.account.model.CloseSavingsAccountDto
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.account.MfaCloseSavingsAccountWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Mapper used for handling successful MFA confirmation for closing savings account.
 * It reads payload model out of MFA confirmation response DTO and emits it for further processing.
 */
internal object CloseSavingsAccountConfirmMapper :
  (MfaCloseSavingsAccountWrapperDto) -> SingleSource<CloseSavingsAccountDto> {

  /**
   * Only the request payload is read. If data or its request is null, the result is the "Data not
   * found" MacServiceThrowable branch.
   */
  override fun invoke(dto: MfaCloseSavingsAccountWrapperDto): SingleSource<CloseSavingsAccountDto> {
    return dto.data?.request
      ?.let { Single.just(it) }
      ?: Single.error(MacServiceThrowable("Data not found"))
  }
}

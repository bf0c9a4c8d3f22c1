package com.valrevan.service.api.mfa

import com.valrevan.service.api.card.model.MfaCardActivateDetailsDto
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaCardActivateActivityConfirmedWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Mapper used for handling successful MFA confirmation for card activation.
 * It reads payload model and its response out of MFA confirmation response DTO and emits payload model for further processing.
 */
internal object CardActivateConfirmMapper :
  (MfaCardActivateActivityConfirmedWrapperDto) -> SingleSource<MfaCardActivateDetailsDto> {

  override fun invoke(dto: MfaCardActivateActivityConfirmedWrapperDto): SingleSource<MfaCardActivateDetailsDto> {
    // This emits response.data itself rather than the wrapper data. A null at data, response or
    // response.data gives "Data not found", so the emitted value is never null.
    return dto.data?.response
      ?.data
      ?.let { Single.just(it) }
      ?: Single.error(MacServiceThrowable("Data not found"))
  }
}

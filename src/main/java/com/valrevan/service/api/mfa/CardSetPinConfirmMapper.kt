package com.valrevan.service.api.mfa

import com.valrevan.service.api.card.model.MfaCardSetPinDetailsDto
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaCardSetPinActivityConfirmedWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Mapper used for handling successful MFA confirmation for set card pin.
 * It reads payload model and its response out of MFA confirmation response DTO and emits payload model for further processing.
 */
internal object CardSetPinConfirmMapper :
  (MfaCardSetPinActivityConfirmedWrapperDto) -> SingleSource<MfaCardSetPinDetailsDto> {

  override fun invoke(dto: MfaCardSetPinActivityConfirmedWrapperDto): SingleSource<MfaCardSetPinDetailsDto> {
    // This emits response.data rather than the wrapper data. A null at any of the three levels
    // gives "Data not found", so the emitted value is never null.
    return dto.data?.response
      ?.data
      ?.let { Single.just(it) }
      ?: Single.error(MacServiceThrowable("Data not found"))
  }
}

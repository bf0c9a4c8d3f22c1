package com.valrevan.service.api.mfa

import com.valrevan.service.api.card.model.MfaCardSetPinDetailsDto
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaCardSetPinActivityDetailsWrapperDto
import p00.v_2
import p00.z_2

internal object MfaCardSetPinDetailsMapper : (MfaCardSetPinActivityDetailsWrapperDto) -> z_2<out MfaDetailsResult<MfaCardSetPinDetailsDto>> {
    override fun invoke(dto: MfaCardSetPinActivityDetailsWrapperDto): z_2<out MfaDetailsResult<MfaCardSetPinDetailsDto>> {
        val data = dto.data
        // Status must be taken from data here, since the payload below is the request alone.
        val status = data?.status.toStatusEnum()
        val request = data?.request
        val errorList = dto.errorList
        return if (request != null) {
            v_2.I(
                MfaDetailsResult(
                    status = status,
                    data = request,
                    errorList = errorList
                )
            )
        } else {
            // Null data and null request are not told apart; both drop errorList and pass this
            // message.
            v_2.x(MacServiceThrowable("Data not found"))
        }
    }
}

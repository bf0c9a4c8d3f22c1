package com.valrevan.service.api.mfa

import com.valrevan.service.api.card.model.MfaCardActivateDetailsDto
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaCardActivateActivityDetailsWrapperDto
import p00.v_2
import p00.z_2

internal object MfaCardActivateDetailsMapper : (MfaCardActivateActivityDetailsWrapperDto) -> z_2<out MfaDetailsResult<MfaCardActivateDetailsDto>> {
    override fun invoke(dto: MfaCardActivateActivityDetailsWrapperDto): z_2<out MfaDetailsResult<MfaCardActivateDetailsDto>> {
        val data = dto.data
        // Status is read from data because only the request, not data, becomes the payload.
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
            // A null data and a null request both end here with the same message, and errorList is
            // dropped.
            v_2.x(MacServiceThrowable("Data not found"))
        }
    }
}

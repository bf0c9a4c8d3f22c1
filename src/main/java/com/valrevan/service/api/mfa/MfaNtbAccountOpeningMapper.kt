package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaNtbAccountOpeningActivityDetailsWrapperDto
import p00.v_2
import p00.z_2

internal object MfaNtbAccountOpeningMapper :
    (MfaNtbAccountOpeningActivityDetailsWrapperDto) -> z_2<out MfaDetailsResult<MfaNtbAccountOpeningActivityDetailsWrapperDto>> {

    override fun invoke(dto: MfaNtbAccountOpeningActivityDetailsWrapperDto): z_2<out MfaDetailsResult<MfaNtbAccountOpeningActivityDetailsWrapperDto>> {
        val status = dto.data?.status.toStatusEnum()
        val request = dto.data?.request
        val error = dto.errorList
        return if (request != null) {
            // The whole wrapper, not the request, goes into the result; the request is checked
            // only to reject a missing one with "Data not found".
            v_2.I(MfaDetailsResult(status, dto, error))
        } else v_2.x(MacServiceThrowable("Data not found"))
    }
}

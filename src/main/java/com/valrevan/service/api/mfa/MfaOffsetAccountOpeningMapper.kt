package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaOffsetAccountOpeningActivityDetailsWrapperDto
import p00.v_2
import p00.z_2

internal object MfaOffsetAccountOpeningMapper :
    (MfaOffsetAccountOpeningActivityDetailsWrapperDto) -> z_2<out MfaDetailsResult<MfaOffsetAccountOpeningActivityDetailsWrapperDto>> {

    override fun invoke(dto: MfaOffsetAccountOpeningActivityDetailsWrapperDto): z_2<out MfaDetailsResult<MfaOffsetAccountOpeningActivityDetailsWrapperDto>> {
        val status = dto.data?.status.toStatusEnum()
        val request = dto.data?.request
        val error = dto.errorList
        return if (request != null) {
            // Passes the whole wrapper rather than the request; the request is only checked for
            // null, which fails with "Data not found".
            v_2.I(MfaDetailsResult(status, dto, error))
        } else v_2.x(MacServiceThrowable("Data not found"))
    }
}

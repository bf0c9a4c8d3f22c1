package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaOpeningAccountSubmittingActivityDetailsWrapperDto
import p00.v_2
import p00.z_2

internal object MfaOffsetAccountSubmittingMapper :
    (MfaOpeningAccountSubmittingActivityDetailsWrapperDto) -> z_2<out MfaDetailsResult<MfaOpeningAccountSubmittingActivityDetailsWrapperDto>> {

    override fun invoke(dto: MfaOpeningAccountSubmittingActivityDetailsWrapperDto): z_2<out MfaDetailsResult<MfaOpeningAccountSubmittingActivityDetailsWrapperDto>> {
        val status = dto.data?.status.toStatusEnum()
        val request = dto.data?.request
        val error = dto.errorList
        return if (request != null) {
            // The result carries the whole wrapper, including any application set on it; the
            // request is only checked, and null fails with "Data not found".
            v_2.I(MfaDetailsResult(status, dto, error))
        } else v_2.x(MacServiceThrowable("Data not found"))
    }
}

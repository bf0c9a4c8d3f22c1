package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaChangePasswordActivityDetailsWrapperDto
import com.valrevan.service.api.user.model.ChangePasswordMfaDetailsDto
import p00.v_2
import p00.z_2

internal object MfaChangePasswordDetailsMapper : (MfaChangePasswordActivityDetailsWrapperDto) -> z_2<out MfaDetailsResult<ChangePasswordMfaDetailsDto>> {
    override fun invoke(dto: MfaChangePasswordActivityDetailsWrapperDto): z_2<out MfaDetailsResult<ChangePasswordMfaDetailsDto>> {
        val data = dto.data
        // Status is read from data, since only the request is passed on as the payload.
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
            // Whether data or request is null, errorList is dropped and this single message is
            // passed to v_2.x.
            v_2.x(MacServiceThrowable("Data not found"))
        }
    }
}

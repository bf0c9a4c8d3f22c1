package com.valrevan.service.api.mfa

import com.valrevan.service.api.account.model.CloseSavingsAccountDto
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.account.MfaCloseSavingsAccountWrapperDto
import p00.v_2
import p00.z_2

internal object MfaCloseSavingsAccountDetailsMapper : (MfaCloseSavingsAccountWrapperDto) -> z_2<out MfaDetailsResult<CloseSavingsAccountDto>> {
    override fun invoke(dto: MfaCloseSavingsAccountWrapperDto): z_2<out MfaDetailsResult<CloseSavingsAccountDto>> {
        val data = dto.data
        // Status is taken from data before narrowing to the request, which alone becomes the
        // payload.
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
            // Null data and null request both end here with one message, and errorList is not
            // kept.
            v_2.x(MacServiceThrowable("Data not found"))
        }
    }
}

package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaUcdActivityDetailsWrapperDto
import com.valrevan.service.api.user.model.UcdDto
import p00.v_2
import p00.z_2

/**
 * A mapper function that maps [MfaUcdActivityDetailsWrapperDto] into [UcdDto] if data is present.
 *
 * @param dto The raw MFA details DTO.
 * @return A Single emission with a [MfaDetailsResult] with [UcdDto] or an error.
 */
private object MfaUcdResultMapper : (MfaUcdActivityDetailsWrapperDto) -> z_2<out MfaDetailsResult<UcdDto>> {
    override fun invoke(
            dto: MfaUcdActivityDetailsWrapperDto,
    ): z_2<out MfaDetailsResult<UcdDto>> {
        val status = dto.data?.status.toStatusEnum()
        val request = dto.data?.request
        // Unlike the term deposit mapper, the request itself becomes the result data. Null data or
        // a null request gives "Data not found".
        return if (request != null) {
            v_2.I(
                    MfaDetailsResult(
                            status = status,
                            data = request,
                            errorsDto = dto.errorList
                    )
            )
        } else {
            v_2.x(MacServiceThrowable("Data not found"))
        }
    }
}

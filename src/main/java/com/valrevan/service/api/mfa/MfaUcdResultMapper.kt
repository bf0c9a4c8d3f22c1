package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaUcdActivityDetailsWrapperDto
import com.valrevan.service.api.user.model.UcdDto
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * A mapper function that maps [MfaUcdActivityDetailsWrapperDto] into [UcdDto] if data is present.
 *
 * @param dto The raw MFA details DTO.
 * @return A Single emission with a [MfaDetailsResult] with [UcdDto] or an error.
 */
internal object MfaUcdResultMapper : (MfaUcdActivityDetailsWrapperDto) -> SingleSource<out MfaDetailsResult<UcdDto>> {
    override fun invoke(
            dto: MfaUcdActivityDetailsWrapperDto,
    ): SingleSource<out MfaDetailsResult<UcdDto>> {
        val status = dto.data?.status.toStatusEnum()
        val request = dto.data?.request
        // Unlike the term deposit mapper, the request itself becomes the result data. Null data or
        // a null request gives "Data not found".
        return if (request != null) {
            Single.just(
                    MfaDetailsResult(
                            status = status,
                            data = request,
                            errorsDto = dto.errorList
                    )
            )
        } else {
            Single.error(MacServiceThrowable("Data not found"))
        }
    }
}

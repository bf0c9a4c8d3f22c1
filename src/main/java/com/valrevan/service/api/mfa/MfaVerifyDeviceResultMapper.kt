package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.device.MfaVerifyDeviceActivityDetailsDto
import com.valrevan.service.api.mfa.model.device.MfaVerifyDeviceActivityDetailsWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * A mapper function that maps [MfaVerifyDeviceActivityDetailsWrapperDto] into
 * [MfaVerifyDeviceActivityDetailsDto] if data is present.
 *
 * @param dto The raw MFA details DTO.
 * @return A Single emission with a [MfaDetailsResult] with [MfaVerifyDeviceActivityDetailsDto] or an error.
 */
internal object MfaVerifyDeviceResultMapper : (MfaVerifyDeviceActivityDetailsWrapperDto) ->
        SingleSource<out MfaDetailsResult<MfaVerifyDeviceActivityDetailsDto>> {
    override fun invoke(
            dto: MfaVerifyDeviceActivityDetailsWrapperDto,
    ): SingleSource<out MfaDetailsResult<MfaVerifyDeviceActivityDetailsDto>> {
        // Null data maps to Status.ERROR here, but that status is then never emitted, because the
        // same null takes the error branch.
        val status = dto.data?.status.toStatusEnum()
        val data = dto.data
        // Only data has to be present; its request is not checked, and data itself becomes the
        // result.
        return if (data != null) {
            Single.just(
                    MfaDetailsResult(
                            status = status,
                            data = data,
                            errorsDto = dto.errorList
                    )
            )
        } else {
            Single.error(MacServiceThrowable("Data not found"))
        }
    }
}

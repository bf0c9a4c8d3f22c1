/*
 * Checks that an Ntb account opening MFA wrapper holds data, then re-emits the whole wrapper as a
 * Single; otherwise it fails with MacServiceThrowable.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaNtbAccountOpeningActivityDetailsDto
import com.valrevan.service.api.mfa.model.payment.MfaNtbAccountOpeningActivityDetailsWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object ConfirmMfaNtbAccountOpeningLambda :
    (MfaNtbAccountOpeningActivityDetailsWrapperDto) -> SingleSource<out MfaNtbAccountOpeningActivityDetailsWrapperDto> {
    override fun invoke(dto: MfaNtbAccountOpeningActivityDetailsWrapperDto): SingleSource<out MfaNtbAccountOpeningActivityDetailsWrapperDto> =
        dto.data
            ?.let<MfaNtbAccountOpeningActivityDetailsDto, Single<MfaNtbAccountOpeningActivityDetailsWrapperDto>> {
                // When data is present, the original dto becomes the emitted value instead of
                // data, so callers still see every field of the wrapper.
                Single.just(dto)
            }
            ?: Single.error(MacServiceThrowable("Data not found"))
}

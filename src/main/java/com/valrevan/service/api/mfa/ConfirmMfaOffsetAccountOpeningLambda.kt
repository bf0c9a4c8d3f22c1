package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaOffsetAccountOpeningActivityDetailsDto
import com.valrevan.service.api.mfa.model.payment.MfaOffsetAccountOpeningActivityDetailsWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object ConfirmMfaOffsetAccountOpeningLambda :
    (MfaOffsetAccountOpeningActivityDetailsWrapperDto) -> SingleSource<out MfaOffsetAccountOpeningActivityDetailsWrapperDto> {
    /**
     * The let lambda ignores data and returns the full wrapper. Explicit type arguments pin its
     * result to Single of the wrapper type, matching the elvis fallback.
     */
    override fun invoke(dto: MfaOffsetAccountOpeningActivityDetailsWrapperDto): SingleSource<out MfaOffsetAccountOpeningActivityDetailsWrapperDto> =
        dto.data
            ?.let<MfaOffsetAccountOpeningActivityDetailsDto, Single<MfaOffsetAccountOpeningActivityDetailsWrapperDto>> {
                Single.just(dto)
            }
            ?: Single.error(MacServiceThrowable("Data not found"))
}

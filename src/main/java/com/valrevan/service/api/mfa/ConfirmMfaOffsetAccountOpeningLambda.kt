package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaOffsetAccountOpeningActivityDetailsDto
import com.valrevan.service.api.mfa.model.payment.MfaOffsetAccountOpeningActivityDetailsWrapperDto
import p00.v_2
import p00.z_2

internal object ConfirmMfaOffsetAccountOpeningLambda :
    (MfaOffsetAccountOpeningActivityDetailsWrapperDto) -> z_2<out MfaOffsetAccountOpeningActivityDetailsWrapperDto> {
    /**
     * The let lambda ignores data and returns the full wrapper. Explicit type arguments pin its
     * result to v_2 of the wrapper type, matching the elvis fallback.
     */
    override fun invoke(dto: MfaOffsetAccountOpeningActivityDetailsWrapperDto): z_2<out MfaOffsetAccountOpeningActivityDetailsWrapperDto> =
        dto.data
            ?.let<MfaOffsetAccountOpeningActivityDetailsDto, v_2<MfaOffsetAccountOpeningActivityDetailsWrapperDto>> {
                v_2.I(dto)
            }
            ?: v_2.x(MacServiceThrowable("Data not found"))
}

package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaNtbAccountOpeningActivityDetailsDto
import com.valrevan.service.api.mfa.model.payment.MfaNtbAccountOpeningActivityDetailsWrapperDto
import p00.v_2
import p00.z_2

internal object ConfirmMfaNtbAccountOpeningLambda :
    (MfaNtbAccountOpeningActivityDetailsWrapperDto) -> z_2<out MfaNtbAccountOpeningActivityDetailsWrapperDto> {
    /**
     * data is only tested for null and never read. The explicit let type arguments keep the result
     * typed as the wrapper, which is passed on whole.
     */
    override fun invoke(dto: MfaNtbAccountOpeningActivityDetailsWrapperDto): z_2<out MfaNtbAccountOpeningActivityDetailsWrapperDto> =
        dto.data
            ?.let<MfaNtbAccountOpeningActivityDetailsDto, v_2<MfaNtbAccountOpeningActivityDetailsWrapperDto>> {
                v_2.I(dto)
            }
            ?: v_2.x(MacServiceThrowable("Data not found"))
}

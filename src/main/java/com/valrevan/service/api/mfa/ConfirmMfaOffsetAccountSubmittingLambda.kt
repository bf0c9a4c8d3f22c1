package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaOpeningAccountSubmittingActivityDetailsDto
import com.valrevan.service.api.mfa.model.payment.MfaOpeningAccountSubmittingActivityDetailsWrapperDto
import p00.v_2
import p00.z_2

internal object ConfirmMfaOffsetAccountSubmittingLambda :
    (MfaOpeningAccountSubmittingActivityDetailsWrapperDto) -> z_2<out MfaOpeningAccountSubmittingActivityDetailsWrapperDto> {
    /**
     * Only the presence of data matters. The wrapper itself is returned, and a null data yields
     * the "Data not found" MacServiceThrowable instead.
     */
    override fun invoke(dto: MfaOpeningAccountSubmittingActivityDetailsWrapperDto): z_2<out MfaOpeningAccountSubmittingActivityDetailsWrapperDto> =
        dto.data
            ?.let<MfaOpeningAccountSubmittingActivityDetailsDto, v_2<MfaOpeningAccountSubmittingActivityDetailsWrapperDto>> {
                v_2.I(dto)
            }
            ?: v_2.x(MacServiceThrowable("Data not found"))
}

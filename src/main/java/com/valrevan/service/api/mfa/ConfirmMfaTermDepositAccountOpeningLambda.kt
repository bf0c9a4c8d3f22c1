package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaTermDepositAccountOpeningActivityDetailsDto
import com.valrevan.service.api.mfa.model.payment.MfaTermDepositAccountOpeningActivityDetailsWrapperDto
import p00.v_2
import p00.z_2

internal object ConfirmMfaTermDepositAccountOpeningLambda :
    (MfaTermDepositAccountOpeningActivityDetailsWrapperDto) -> z_2<out MfaTermDepositAccountOpeningActivityDetailsWrapperDto> {
    /**
     * This follows the other account-opening confirmations: data is required but unused, and the
     * caller receives the original wrapper rather than data.
     */
    override fun invoke(dto: MfaTermDepositAccountOpeningActivityDetailsWrapperDto): z_2<out MfaTermDepositAccountOpeningActivityDetailsWrapperDto> =
        dto.data
            ?.let<MfaTermDepositAccountOpeningActivityDetailsDto, v_2<MfaTermDepositAccountOpeningActivityDetailsWrapperDto>> {
                v_2.I(dto)
            }
            ?: v_2.x(MacServiceThrowable("Data not found"))
}

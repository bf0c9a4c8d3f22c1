/*
 * Passes a term deposit account opening MFA wrapper through unchanged as a Single once its data is
 * known to be non-null, or emits MacServiceThrowable.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaTermDepositAccountOpeningActivityDetailsDto
import com.valrevan.service.api.mfa.model.payment.MfaTermDepositAccountOpeningActivityDetailsWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object ConfirmMfaTermDepositAccountOpeningLambda :
    (MfaTermDepositAccountOpeningActivityDetailsWrapperDto) -> SingleSource<out MfaTermDepositAccountOpeningActivityDetailsWrapperDto> {
    /**
     * The output type equals the input type, so downstream code receives the whole wrapper rather
     * than its data.
     */
    override fun invoke(dto: MfaTermDepositAccountOpeningActivityDetailsWrapperDto): SingleSource<out MfaTermDepositAccountOpeningActivityDetailsWrapperDto> =
        dto.data
            ?.let<MfaTermDepositAccountOpeningActivityDetailsDto, Single<MfaTermDepositAccountOpeningActivityDetailsWrapperDto>> {
                Single.just(dto)
            }
            ?: Single.error(MacServiceThrowable("Data not found"))
}

/*
 * Confirms an offset account submitting MFA wrapper by requiring non-null data. It emits the
 * unchanged wrapper on success and MacServiceThrowable("Data not found") otherwise.
 */
package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaOpeningAccountSubmittingActivityDetailsDto
import com.valrevan.service.api.mfa.model.payment.MfaOpeningAccountSubmittingActivityDetailsWrapperDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object ConfirmMfaOffsetAccountSubmittingLambda :
    (MfaOpeningAccountSubmittingActivityDetailsWrapperDto) -> SingleSource<out MfaOpeningAccountSubmittingActivityDetailsWrapperDto> {
    /**
     * The declared type is the MfaOpeningAccountSubmitting wrapper, whatever the object name says.
     */
    override fun invoke(dto: MfaOpeningAccountSubmittingActivityDetailsWrapperDto): SingleSource<out MfaOpeningAccountSubmittingActivityDetailsWrapperDto> =
        dto.data
            ?.let<MfaOpeningAccountSubmittingActivityDetailsDto, Single<MfaOpeningAccountSubmittingActivityDetailsWrapperDto>> {
                // The lambda parameter is ignored, and dto is emitted as is.
                Single.just(dto)
            }
            ?: Single.error(MacServiceThrowable("Data not found"))
}

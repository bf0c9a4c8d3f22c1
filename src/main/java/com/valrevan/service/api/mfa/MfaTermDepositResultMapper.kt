package com.valrevan.service.api.mfa

import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.payment.MfaTermDepositAccountOpeningActivityDetailsWrapperDto
import com.valrevan.service.api.termdeposit.model.TDApplicationResponseWrapperDto
import com.valrevan.service.api.termdeposit.model.TermDepositProductResponseDto
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * A mapper function that takes a [Pair] result and sets the [TermDepositProductResponseDto] and the
 * term deposit application data on the [MfaTermDepositAccountOpeningActivityDetailsWrapperDto],
 * emitting a result if its request is present.
 *
 * Used by [MfaServiceImpl.getMfaTermDepositAccountOpeningDetails].
 *
 * @param dto The raw MFA details DTO.
 * @return A Single emission with a [MfaDetailsResult] with [MfaTermDepositAccountOpeningActivityDetailsWrapperDto] or an error.
 */
internal class MfaTermDepositResultMapper(
        private val dto: MfaTermDepositAccountOpeningActivityDetailsWrapperDto
) : (Pair<TDApplicationResponseWrapperDto, TermDepositProductResponseDto>) -> SingleSource<out MfaDetailsResult<MfaTermDepositAccountOpeningActivityDetailsWrapperDto>> {
    override fun invoke(
            it: Pair<TDApplicationResponseWrapperDto, TermDepositProductResponseDto>,
    ): SingleSource<out MfaDetailsResult<MfaTermDepositAccountOpeningActivityDetailsWrapperDto>> {
        // The held dto is changed before the request check, so the product and application are set
        // on it even when the result is the error.
        dto.termDepositProductDto = it.second
        // Only the application's data is stored, not its wrapper.
        dto.termDepositApplication = it.first.data
        val status = dto.data?.status.toStatusEnum()
        val request = dto.data?.request
        // The request only decides the outcome; the whole dto is the result data. Null data or a
        // null request gives "Data not found".
        return if (request != null) {
            Single.just(
                    MfaDetailsResult(
                            status = status,
                            data = dto,
                            errorsDto = dto.errorList
                    )
            )
        } else {
            Single.error(MacServiceThrowable("Data not found"))
        }
    }
}

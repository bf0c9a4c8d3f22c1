package com.valrevan.service.api.mfa

import com.valrevan.service.api.termdeposit.model.TDApplicationResponseWrapperDto
import com.valrevan.service.api.termdeposit.model.TermDepositProductResponseDto

/**
 * A pairer function that pairs [TDApplicationResponseWrapperDto] and [TermDepositProductResponseDto]
 * together as a [Pair] as part of [MfaServiceImpl.getMfaTermDepositAccountOpeningDetails].
 *
 * @param termDepositApplication The term deposit application.
 * @param termDepositProduct The term deposit product.
 *
 * @return The two params individually wrapped in a [Pair]
 */
internal object MfaTermDepositPairer : (TDApplicationResponseWrapperDto, TermDepositProductResponseDto) -> Pair<TDApplicationResponseWrapperDto, TermDepositProductResponseDto> {
    /**
     * Arguments are kept in call order, application as first and product as second, which is the
     * order MfaTermDepositResultMapper reads them.
     */
    override fun invoke(
            termDepositApplication: TDApplicationResponseWrapperDto,
            termDepositProduct: TermDepositProductResponseDto,
    ) = Pair<TDApplicationResponseWrapperDto, TermDepositProductResponseDto>(
            first = termDepositApplication,
            second = termDepositProduct,
    )
}

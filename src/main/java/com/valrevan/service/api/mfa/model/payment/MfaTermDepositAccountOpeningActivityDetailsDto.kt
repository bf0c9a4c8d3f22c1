package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.mfa.model.MfaActivityDetailsWithResponseDtoExtended
import com.valrevan.service.api.termdeposit.model.SubmitTDApplicationResponseDto

/**
 * Pairs the TermDepositAccountApplicationRequestDto request with the SubmitTDApplicationResponseDto
 * response for term deposit opening.
 */
class MfaTermDepositAccountOpeningActivityDetailsDto : MfaActivityDetailsWithResponseDtoExtended<TermDepositAccountApplicationRequestDto, SubmitTDApplicationResponseDto>()

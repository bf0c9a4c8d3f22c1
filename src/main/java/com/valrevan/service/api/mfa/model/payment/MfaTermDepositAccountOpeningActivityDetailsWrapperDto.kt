/*
 * Channel envelope for term deposit account opening MFA details, with extra fields for the product
 * and the application.
 */
package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.model.ChannelResponseWrapperDto
import com.valrevan.service.api.termdeposit.model.TDApplicationResponseDto
import com.valrevan.service.api.termdeposit.model.TermDepositProductResponseDto

/**
 * Both extra fields default to null and are mutable, so either one can be set after construction.
 */
class MfaTermDepositAccountOpeningActivityDetailsWrapperDto(var termDepositProductDto: TermDepositProductResponseDto? = null, var termDepositApplication: TDApplicationResponseDto? = null) : ChannelResponseWrapperDto<MfaTermDepositAccountOpeningActivityDetailsDto>()

/*
 * MFA details for Ntb account opening, pairing a TxnAccountOpeningRequestDto request with an
 * NtbSubmitApplicationResponseWrapperDto response.
 */
package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.mfa.model.MfaActivityDetailsWithResponseDtoExtended
import com.valrevan.service.api.ntb.model.NtbApplicationResponseDto
import com.valrevan.service.api.ntb.model.NtbSubmitApplicationResponseWrapperDto

/**
 * application defaults to null and is mutable, so it can be set after construction.
 */
class MfaNtbAccountOpeningActivityDetailsDto(var application: NtbApplicationResponseDto? = null) : MfaActivityDetailsWithResponseDtoExtended<TxnAccountOpeningRequestDto, NtbSubmitApplicationResponseWrapperDto>()

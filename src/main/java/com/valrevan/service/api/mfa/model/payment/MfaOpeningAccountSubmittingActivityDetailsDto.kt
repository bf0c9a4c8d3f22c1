/*
 * MFA details for submitting an account opening application, typed to an
 * OpeningAccountApplicationRequestDto request and an OffsetSubmitApplicationResponseDtoWrapper
 * response.
 */
package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.mfa.model.MfaActivityDetailsWithResponseDtoExtended
import com.valrevan.service.api.offset.model.OffsetSubmitApplicationResponseDtoWrapper
import com.valrevan.service.api.offset.model.OpeningAccountApplicationResponseDto

/**
 * application is an optional, mutable extra held alongside the inherited request and response.
 */
class MfaOpeningAccountSubmittingActivityDetailsDto(var application: OpeningAccountApplicationResponseDto? = null) : MfaActivityDetailsWithResponseDtoExtended<OpeningAccountApplicationRequestDto, OffsetSubmitApplicationResponseDtoWrapper>()

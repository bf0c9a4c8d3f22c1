/*
 * MFA details for offset account opening, pairing an OffsetApplicationRequestPayloadDto request
 * with an OpenOffsetResponseDto response in the extended base.
 */
package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.mfa.model.MfaActivityDetailsWithResponseDtoExtended
import com.valrevan.service.api.offers.model.OpenOffsetResponseDto
import com.valrevan.service.api.offset.model.OffsetApplicationRequestPayloadDto

class MfaOffsetAccountOpeningActivityDetailsDto : MfaActivityDetailsWithResponseDtoExtended<OffsetApplicationRequestPayloadDto, OpenOffsetResponseDto>()

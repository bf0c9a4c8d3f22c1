/*
 * Sets both type parameters of MfaActivityDetailsWithResponseDto to MfaCdrLoginDto.
 */
package com.valrevan.service.api.mfa.model.cdr

import com.valrevan.service.api.mfa.model.MfaActivityDetailsWithResponseDto

class MfaCdrLoginDetailsDto: MfaActivityDetailsWithResponseDto<MfaCdrLoginDto, MfaCdrLoginDto>()

/*
 * Channel response wrapper whose payload is MfaAuthorisationsDto, which getLastApprover reads.
 */
package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.model.ChannelResponseWrapperDto

class MfaAuthorisationsWrapperDto
    : ChannelResponseWrapperDto<MfaAuthorisationsDto>()

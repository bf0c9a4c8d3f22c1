/*
 * Binds the generic channel response wrapper to MfaCdrLoginDetailsDto as its payload type.
 */
package com.valrevan.service.api.mfa.model.cdr

import com.valrevan.service.api.model.ChannelResponseWrapperDto

class MfaCdrLoginActivityDetailsWrapperDto: ChannelResponseWrapperDto<MfaCdrLoginDetailsDto>()

package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.mfa.model.MfaActivityConfirmedDto
import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around a confirmed PayID creation; the caller reads only whether it succeeded
 */
class MfaNppActivityConfirmedWrapperDto : ChannelResponseWrapperDto<MfaActivityConfirmedDto<Any>>()

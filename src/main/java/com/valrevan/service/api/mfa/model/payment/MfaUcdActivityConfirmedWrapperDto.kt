package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.mfa.model.MfaActivityDetailsDto
import com.valrevan.service.api.model.ChannelResponseWrapperDto
import com.valrevan.service.api.user.model.UcdDto

/**
 * Wrapper class around a confirmed contact details update, whose request holds the new details
 */
class MfaUcdActivityConfirmedWrapperDto : ChannelResponseWrapperDto<MfaActivityDetailsDto<UcdDto>>()

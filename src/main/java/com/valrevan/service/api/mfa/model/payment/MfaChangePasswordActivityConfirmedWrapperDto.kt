package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.mfa.model.MfaActivityConfirmedDto
import com.valrevan.service.api.model.ChannelResponseWrapperDto
import com.valrevan.service.api.user.model.ChangePasswordMfaDetailsDto

/**
 * Wrapper class around a confirmed password change
 */
class MfaChangePasswordActivityConfirmedWrapperDto : ChannelResponseWrapperDto<MfaActivityConfirmedDto<ChangePasswordMfaDetailsDto>>()

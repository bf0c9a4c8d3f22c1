package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.authentication.model.RecoverPasswordRequestDto
import com.valrevan.service.api.mfa.model.MfaActivityConfirmedDto
import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around a confirmed forgotten-password reset
 */
class MfaForgotPasswordActivityConfirmedWrapperDto : ChannelResponseWrapperDto<MfaActivityConfirmedDto<RecoverPasswordRequestDto>>()

/*
 * Wraps MFA activity details for password recovery in the channel response envelope; the nested
 * class sets the details payload type to RecoverPasswordRequestDto.
 */
package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.authentication.model.RecoverPasswordRequestDto
import com.valrevan.service.api.mfa.model.MfaActivityDetailsDto
import com.valrevan.service.api.model.ChannelResponseWrapperDto

class MfaForgotPasswordActivityDetailsWrapperDto : ChannelResponseWrapperDto<MfaForgotPasswordActivityDetailsWrapperDto.MfaForgotPasswordActivityDetailsDto>() {
    class MfaForgotPasswordActivityDetailsDto : MfaActivityDetailsDto<RecoverPasswordRequestDto>()
}

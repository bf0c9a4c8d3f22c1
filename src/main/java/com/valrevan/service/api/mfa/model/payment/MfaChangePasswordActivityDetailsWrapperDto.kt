/*
 * Wraps MFA activity details for a password change in the channel response envelope; the nested
 * class sets the details payload type to ChangePasswordMfaDetailsDto.
 */
package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.mfa.model.MfaActivityDetailsDto
import com.valrevan.service.api.model.ChannelResponseWrapperDto
import com.valrevan.service.api.user.model.ChangePasswordMfaDetailsDto

class MfaChangePasswordActivityDetailsWrapperDto : ChannelResponseWrapperDto<MfaChangePasswordActivityDetailsWrapperDto.MfaChangePasswordActivityDetailsDto>() {
    class MfaChangePasswordActivityDetailsDto : MfaActivityDetailsDto<ChangePasswordMfaDetailsDto>()
}

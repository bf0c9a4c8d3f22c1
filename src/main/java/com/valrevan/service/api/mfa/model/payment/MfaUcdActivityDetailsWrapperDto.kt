/*
 * Wraps Ucd MFA activity details in the channel response envelope; the nested class sets the
 * details payload type to UcdDto.
 */
package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.mfa.model.MfaActivityDetailsDto
import com.valrevan.service.api.model.ChannelResponseWrapperDto
import com.valrevan.service.api.user.model.UcdDto

class MfaUcdActivityDetailsWrapperDto : ChannelResponseWrapperDto<MfaUcdActivityDetailsWrapperDto.MfaUcdActivityDetailsDto>() {
    class MfaUcdActivityDetailsDto : MfaActivityDetailsDto<UcdDto>()
}

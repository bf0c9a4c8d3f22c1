package com.valrevan.service.api.mfa.model.securitysettings

import com.valrevan.service.api.mfa.model.MfaActivityDetailsWithResponseDto
import com.valrevan.service.api.model.ChannelResponseWrapperDto
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceUpdateDto

/**
 * Wrapper class around the details of a security level change activity
 */
class MfaSecurityPreferenceUpdateActivityDetailsWrapperDto :
    ChannelResponseWrapperDto<MfaActivityDetailsWithResponseDto<SecurityPreferenceUpdateDto, SecurityPreferenceUpdateDto>>()

package com.valrevan.service.api.mfa.model.securitysettings

import com.valrevan.service.api.mfa.model.MfaActivityDetailsWithResponseDto
import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the details of a trusted browser registration activity
 */
class MfaBrowserRegisterActivityDetailsWrapperDto :
    ChannelResponseWrapperDto<MfaActivityDetailsWithResponseDto<BrowserRegisterRequestDetailsDto, BrowserRegisterRequestDetailsDto>>()

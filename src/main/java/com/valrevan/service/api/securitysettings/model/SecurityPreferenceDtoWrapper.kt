package com.valrevan.service.api.securitysettings.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [SecurityPreferenceDto]
 */
class SecurityPreferenceDtoWrapper : ChannelResponseWrapperDto<SecurityPreferenceDto>()

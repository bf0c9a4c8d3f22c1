package com.valrevan.service.api.mfa.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * DTO object which represents wrapper for MFA required object
 */
class MfaChallengeRequiredWrapperDto : ChannelResponseWrapperDto<MfaChallengeRequiredDto>() {

}

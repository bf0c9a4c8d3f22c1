package com.valrevan.service.api.mfa.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * DTO object which represents wrapper for MFA challenge object
 */
class MfaChallengeWrapperDto : ChannelResponseWrapperDto<MfaChallengeDto>()

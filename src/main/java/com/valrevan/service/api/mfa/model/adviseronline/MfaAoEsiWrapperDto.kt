package com.valrevan.service.api.mfa.model.adviseronline

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [MfaAoEsiDto]
 */
class MfaAoEsiWrapperDto : ChannelResponseWrapperDto<MfaAoEsiDto>()

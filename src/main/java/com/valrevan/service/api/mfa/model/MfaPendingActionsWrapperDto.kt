package com.valrevan.service.api.mfa.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [PendingActionDataDto]
 */
class MfaPendingActionsWrapperDto : ChannelResponseWrapperDto<PendingActionDataDto>()

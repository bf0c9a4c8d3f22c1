package com.valrevan.service.api.mfa.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [PendingActionV2DataDto]
 */
class MfaPendingActionsV2WrapperDto : ChannelResponseWrapperDto<PendingActionV2DataDto>()

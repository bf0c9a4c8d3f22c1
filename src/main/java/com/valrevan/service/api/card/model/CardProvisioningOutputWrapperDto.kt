package com.valrevan.service.api.card.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [CardProvisioningOutputDto]
 */
class CardProvisioningOutputWrapperDto : ChannelResponseWrapperDto<CardProvisioningOutputDto>()

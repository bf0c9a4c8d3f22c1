package com.valrevan.service.api.marketplace.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [PurchaseResultDto]
 */
class PurchaseResultWrapperDto : ChannelResponseWrapperDto<PurchaseResultDto>()

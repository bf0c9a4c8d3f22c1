package com.valrevan.service.api.wealth.model.superannuation

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [MarketLastUpdatedDto]
 */
class MarketLastUpdatedDtoWrapper : ChannelResponseWrapperDto<MarketLastUpdatedDto>()

package com.valrevan.service.api.wealth.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [PortfolioDto]
 */
class PortfolioDtoWrapper : ChannelResponseWrapperDto<PortfolioDto>()

package com.valrevan.service.api.wealth.model.insurance

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [WealthDetailsInsuranceListDto]
 */
class WealthDetailsInsuranceDtoWrapper : ChannelResponseWrapperDto<List<WealthDetailsInsuranceListDto>>()

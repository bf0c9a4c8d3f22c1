package com.valrevan.service.api.wealth.model.personal

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [WealthDetailsPersonalDto]
 */
class WealthDetailsPersonalDtoWrapper : ChannelResponseWrapperDto<WealthDetailsPersonalDto>()

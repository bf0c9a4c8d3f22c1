package com.valrevan.service.api.payee.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [BsbDto]
 */
class BsbDtoWrapper : ChannelResponseWrapperDto<BsbDto>()

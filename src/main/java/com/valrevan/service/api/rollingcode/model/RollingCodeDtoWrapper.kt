package com.valrevan.service.api.rollingcode.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [RollingCodeDto]
 */
class RollingCodeDtoWrapper : ChannelResponseWrapperDto<RollingCodeDto>()

package com.valrevan.service.api.npp.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [RegisterNppResponseDto]
 */
class RegisterNppResponseDtoWrapper : ChannelResponseWrapperDto<RegisterNppResponseDto>()

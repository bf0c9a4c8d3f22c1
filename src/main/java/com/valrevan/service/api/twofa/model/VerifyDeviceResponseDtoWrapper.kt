package com.valrevan.service.api.twofa.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [VerifyDeviceResponseDto]
 */
class VerifyDeviceResponseDtoWrapper : ChannelResponseWrapperDto<VerifyDeviceResponseDto>()

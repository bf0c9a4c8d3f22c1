package com.valrevan.service.api.npp.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the availability of each PayID asked for
 */
class PayIdAvailabilityListResponsetDtoWrapper : ChannelResponseWrapperDto<List<PayIdAvailabilityResponseDto>>()

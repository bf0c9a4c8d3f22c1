package com.valrevan.service.api.npp.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the PayIDs whose availability is asked for
 */
class PayIdAvailabilityListResponseDtoWrapper : ChannelResponseWrapperDto<List<PayIdAvailabilityRequestDto>>()

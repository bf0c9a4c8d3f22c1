package com.valrevan.service.api.payee.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [PayeeDto] a payee call created
 */
class PayeeDtoWrapper : ChannelResponseWrapperDto<PayeeDto>()

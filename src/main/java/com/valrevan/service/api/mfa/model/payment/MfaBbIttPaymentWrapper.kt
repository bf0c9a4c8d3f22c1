package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [MfaBbIttPaymentDto]
 */
class MfaBbIttPaymentWrapper : ChannelResponseWrapperDto<MfaBbIttPaymentDto>()

/*
 * Binds the generic channel response wrapper to an exchange rate payload.
 */
package com.valrevan.service.api.exchangerate.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

class ExchangeRateWrapperDto : ChannelResponseWrapperDto<ExchangeRateDto>()

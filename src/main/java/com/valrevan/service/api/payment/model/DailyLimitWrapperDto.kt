package com.valrevan.service.api.payment.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Main wrapper for daily limits
 */
class DailyLimitWrapperDto :
    ChannelResponseWrapperDto<DailyLimitDto>()

package com.valrevan.service.api.wealth.model.balancehistory

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [BalanceHistoryDto]
 */
class WealthBalanceHistoryDtoWrapper : ChannelResponseWrapperDto<BalanceHistoryDto>()

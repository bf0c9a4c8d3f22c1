package com.valrevan.service.api.account.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [ConsentDto] of a card account
 */
class ConsentsWrapperDto : ChannelResponseWrapperDto<ConsentDto>()

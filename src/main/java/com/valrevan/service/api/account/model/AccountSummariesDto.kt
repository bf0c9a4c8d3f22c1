package com.valrevan.service.api.account.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [AccountSummaryDataDto]
 */
class AccountSummariesDto : ChannelResponseWrapperDto<AccountSummaryDataDto>()

package com.valrevan.service.api.account.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the list of [AccountDto] that holds the one account asked for
 */
class AccountDtoWrapper : ChannelResponseWrapperDto<List<AccountDto>>()

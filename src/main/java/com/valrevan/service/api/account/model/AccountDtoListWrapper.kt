package com.valrevan.service.api.account.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the list of [AccountDto]
 */
class AccountDtoListWrapper : ChannelResponseWrapperDto<List<AccountDto>>()

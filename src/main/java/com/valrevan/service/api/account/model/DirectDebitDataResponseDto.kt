package com.valrevan.service.api.account.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [AccountFees] of an account's direct debits
 */
class DirectDebitDataResponseDto : ChannelResponseWrapperDto<AccountFees>()

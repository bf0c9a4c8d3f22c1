/*
 * Binds the shared channel response wrapper to the wealth transaction list payload.
 */
package com.valrevan.service.api.transaction.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

class WealthTransactionsListDtoWrapper : ChannelResponseWrapperDto<WealthTransactionListDto>()

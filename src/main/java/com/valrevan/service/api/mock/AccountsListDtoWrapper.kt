package com.valrevan.service.api.mock

/**
 * The answer of the v-versioned accounts call, read by getAccounts(v, options), a MockChannelApi
 * method that ChannelServicesAPI does not declare.
 */
class AccountsListDtoWrapper {
    var accountsList: AccountsListDto = AccountsListDto()
}

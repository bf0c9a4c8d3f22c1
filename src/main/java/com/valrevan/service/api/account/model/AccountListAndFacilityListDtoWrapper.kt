package com.valrevan.service.api.account.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [AccountListAndFacilityListDto]
 */
class AccountListAndFacilityListDtoWrapper : ChannelResponseWrapperDto<AccountListAndFacilityListDto>()

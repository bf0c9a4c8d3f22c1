package com.valrevan.service.api.account.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [AccountClosureEligibilityData]
 */
class AccountClosureEligibilityResponse : ChannelResponseWrapperDto<AccountClosureEligibilityData>()

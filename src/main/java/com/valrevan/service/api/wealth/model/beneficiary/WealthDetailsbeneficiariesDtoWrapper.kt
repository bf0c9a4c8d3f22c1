package com.valrevan.service.api.wealth.model.beneficiary

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [WealthDetailsBeneficiaryListDto]
 */
class WealthDetailsbeneficiariesDtoWrapper : ChannelResponseWrapperDto<WealthDetailsBeneficiaryListDto>()

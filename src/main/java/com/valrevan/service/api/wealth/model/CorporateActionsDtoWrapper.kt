package com.valrevan.service.api.wealth.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [CorporateActionsDto]
 */
class CorporateActionsDtoWrapper : ChannelResponseWrapperDto<CorporateActionsDto>()

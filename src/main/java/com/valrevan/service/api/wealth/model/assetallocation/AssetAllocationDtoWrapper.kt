package com.valrevan.service.api.wealth.model.assetallocation

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [AssetAllocationDto]
 */
class AssetAllocationDtoWrapper : ChannelResponseWrapperDto<AssetAllocationDto>()

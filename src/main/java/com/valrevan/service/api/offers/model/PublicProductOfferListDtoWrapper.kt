package com.valrevan.service.api.offers.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [ProductOfferListDtoWrapper]
 */
class PublicProductOfferListDtoWrapper : ChannelResponseWrapperDto<ProductOfferListDtoWrapper>()

package com.valrevan.service.api.offset.model

import com.valrevan.service.api.offers.model.ProductOfferListDtoWrapper

/**
 * A wrapper class for Product offer v2 response dto
 */
class ProductOfferListDtoWrapperV2: OffsetResponseDtoWrapper<ProductOfferListDtoWrapper>()

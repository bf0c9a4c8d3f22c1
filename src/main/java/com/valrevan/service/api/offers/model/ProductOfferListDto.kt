package com.valrevan.service.api.offers.model

/**
 * The product offers of the user.
 */
class ProductOfferListDto : ArrayList<ProductOfferDto>()

/*
 * Pairs the offer list with its primary applicant; either stays null when its JSON key is absent.
 */
package com.valrevan.service.api.offers.model

import com.google.gson.annotations.SerializedName

data class ProductOfferListDtoWrapper(
    @SerializedName("product_offers")
    val productOffers: ProductOfferListDto? = null,

    @SerializedName("primary_applicant")
    val primaryApplicant: PrimaryApplicantDto? = null
)

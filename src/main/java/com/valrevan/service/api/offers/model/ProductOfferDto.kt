/*
 * Carries one product offer read from snake_case JSON keys through Gson's SerializedName mappings,
 * with nested headline and feature objects.
 */
package com.valrevan.service.api.offers.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every property defaults to null, so a key missing from the payload stays null rather than
 * failing.
 */
data class ProductOfferDto(

    @SerializedName("product_id")
    val productId: String? = null,

    @SerializedName("product_family")
    val productFamily: String? = null,

    @SerializedName("headline")
    val headline: HeadlineDto? = null,

    @SerializedName("disclaimers")
    val disclaimers: ArrayList<String>? = null,

    @SerializedName("features")
    val features: ArrayList<FeatureDto>? = null,

    @SerializedName("eligible")
    val eligible: Boolean? = null
)

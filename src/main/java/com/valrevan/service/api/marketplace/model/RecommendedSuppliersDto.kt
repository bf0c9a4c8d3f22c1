package com.valrevan.service.api.marketplace.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

/**
 * The suppliers recommended from the user's spending, or the featured ones, under "data".
 */
class RecommendedSuppliersDto : Dto() {
    @SerializedName("data")
    var data: Recommendation? = null

    class Recommendation(
        @SerializedName("isFeatured")
        val isFeatured: Boolean = false,

        @SerializedName("supplierCodes")
        val supplierCodes: List<String>? = null
    )
}

package com.valrevan.service.api.marketplace.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

/**
 * The user's gift card purchases and rewards redemptions, under "data", and the savings made.
 */
class MarketplaceTransactionListDto : Dto() {
    @SerializedName("data")
    var marketplaceTransactionList: List<MarketplaceTransactionDto>? = null

    @SerializedName("meta")
    var meta: Meta? = null

    class Meta {
        @SerializedName("totalPurchaseSavings")
        var totalPurchaseSavings: Double? = null
    }
}

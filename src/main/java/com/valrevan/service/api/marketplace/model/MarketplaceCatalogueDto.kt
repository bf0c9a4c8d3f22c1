package com.valrevan.service.api.marketplace.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

/**
 * The gift card catalogue: its suppliers under "data".
 */
class MarketplaceCatalogueDto : Dto() {
    @SerializedName("data")
    var giftCardCatalogue: List<SupplierDto>? = null
}

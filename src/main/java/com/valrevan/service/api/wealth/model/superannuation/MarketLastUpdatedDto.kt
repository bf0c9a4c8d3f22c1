package com.valrevan.service.api.wealth.model.superannuation

import com.google.gson.annotations.SerializedName

/**
 * When the market data was last updated.
 */
class MarketLastUpdatedDto {
    @SerializedName("timestamp")
    var timestamp: String? = null
}

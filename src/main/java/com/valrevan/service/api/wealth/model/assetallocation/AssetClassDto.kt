package com.valrevan.service.api.wealth.model.assetallocation

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * How much of a portfolio is in one asset class.
 */
class AssetClassDto {
    @SerializedName("assetClass")
    var assetClass: String? = null

    @SerializedName("allocationValue")
    var allocationValue: BigDecimal? = null

    @SerializedName("allocationPercentage")
    var allocationPercentage: Float? = null

    @SerializedName("assetClassDisplay")
    var assetClassDisplay: String? = null
}

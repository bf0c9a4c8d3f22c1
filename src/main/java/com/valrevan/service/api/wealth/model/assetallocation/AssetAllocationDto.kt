/*
 * Maps an asset allocation response: each of the eight nullable AssetClassDto properties is filled
 * by Gson from the key in its @SerializedName. An asset class left out of the JSON stays null, so
 * callers must check each one before reading it.
 */
package com.valrevan.service.api.wealth.model.assetallocation

import com.google.gson.annotations.SerializedName

/**
 * The allocation of a portfolio over the asset classes.
 */
class AssetAllocationDto {
    @SerializedName("equitiesInternational")
    var equitiesInternational: AssetClassDto? = null

    @SerializedName("exchangeTradedOption")
    var exchangeTradedOption: AssetClassDto? = null

    @SerializedName("cash")
    var cash: AssetClassDto? = null

    @SerializedName("property")
    var property: AssetClassDto? = null

    @SerializedName("fixedInterestDomestic")
    var fixedInterestDomestic: AssetClassDto? = null

    @SerializedName("equitiesDomestic")
    var equitiesDomestic: AssetClassDto? = null

    @SerializedName("other")
    var other: AssetClassDto? = null

    @SerializedName("fixedInterestInternational")
    var fixedInterestInternational: AssetClassDto? = null
}

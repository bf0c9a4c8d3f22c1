/*
 * One portfolio holding as Gson reads it. Units, values, amounts and percentages are BigDecimal,
 * so decimal figures stay exact, and the instrument with its nested price is a separate object.
 */
package com.valrevan.service.api.wealth.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * A holding of a portfolio: the instrument, how many units and what they are worth.
 */
class AssetHoldingDto {
    @SerializedName("instrument")
    var instrument: Instrument? = null

    @SerializedName("units")
    var units: BigDecimal? = null

    @SerializedName("value")
    var value: BigDecimal? = null

    /**
     * Daily movement arrives both as a percent and as an amount; nothing here derives one from the
     * other.
     */
    @SerializedName("dailyMovementPercent")
    var dailyMovementPercent: BigDecimal? = null

    @SerializedName("dailyMovementAmount")
    var dailyMovementAmount: BigDecimal? = null

    @SerializedName("portfolioProportion")
    var portfolioProportion: BigDecimal? = null

    @SerializedName("costPerUnit")
    var costPerUnit: BigDecimal? = null

    @SerializedName("amountInvested")
    var amountInvested: BigDecimal? = null

    /**
     * Growth is sent both as an amount and as a percentage; neither is computed here.
     */
    @SerializedName("growth")
    var growth: BigDecimal? = null

    @SerializedName("growthAsPercentage")
    var growthAsPercentage: BigDecimal? = null

    class Instrument {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("code")
        var code: String? = null

        @SerializedName("type")
        var type: String? = null

        @SerializedName("price")
        var price: Price? = null
    }

    /**
     * The price sits one level deeper, so reading it takes instrument?.price?.price, which is null
     * when any level is missing.
     */
    class Price {
        @SerializedName("price")
        var price: BigDecimal? = null
    }
}

/*
 * Carries one portfolio response as Gson maps it from JSON, each @SerializedName key filling the
 * property beside it. Holdings arrive as nine lists of AssetHoldingDto, one per asset class. Eight
 * of those classes have a DailyMovementDto next to their list. The Australian listed securities
 * class instead carries its daily movement, growth and amount invested as flat totals. Every
 * total, per class and for the whole portfolio, is nullable, so a key absent from the JSON reads
 * as null rather than zero.
 */
package com.valrevan.service.api.wealth.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The holdings of a wealth account, grouped by asset class, with the totals of each class.
 */
class PortfolioDto {
    /**
     * Each holdings list starts empty, and Gson keeps that default when the key is missing because
     * the class has a no-argument constructor, so callers can iterate without a null check.
     */
    @SerializedName("australianListedSecurities")
    var australianListedSecurities: List<AssetHoldingDto> = emptyList()

    @SerializedName("internationalListedSecurities")
    var internationalListedSecurities: List<AssetHoldingDto> = emptyList()

    @SerializedName("managedFunds")
    var managedFunds: List<AssetHoldingDto> = emptyList()

    @SerializedName("cash")
    var cash: List<AssetHoldingDto> = emptyList()

    @SerializedName("etos")
    var etos: List<AssetHoldingDto> = emptyList()

    @SerializedName("otherAssets")
    var otherAssets: List<AssetHoldingDto> = emptyList()

    @SerializedName("instalmentWarrants")
    var instalmentWarrants: List<AssetHoldingDto> = emptyList()

    @SerializedName("australianFixedInterest")
    var australianFixedInterest: List<AssetHoldingDto> = emptyList()

    @SerializedName("internationalFixedInterest")
    var internationalFixedInterest: List<AssetHoldingDto> = emptyList()

    /**
     * Daily movement for each asset class except Australian listed securities; null when the
     * response leaves it out.
     */
    @SerializedName("internationalListedSecuritiesDailyMovement")
    var internationalListedSecuritiesDailyMovement: DailyMovementDto? = null

    @SerializedName("managedFundsDailyMovement")
    var managedFundsDailyMovement: DailyMovementDto? = null

    @SerializedName("cashDailyMovement")
    var cashDailyMovement: DailyMovementDto? = null

    @SerializedName("etosDailyMovement")
    var etosDailyMovement: DailyMovementDto? = null

    @SerializedName("otherAssetsDailyMovement")
    var otherAssetsDailyMovement: DailyMovementDto? = null

    @SerializedName("instalmentWarrantsDailyMovement")
    var instalmentWarrantsDailyMovement: DailyMovementDto? = null

    @SerializedName("australianFixedInterestDailyMovement")
    var australianFixedInterestDailyMovement: DailyMovementDto? = null

    @SerializedName("internationalFixedInterestDailyMovement")
    var internationalFixedInterestDailyMovement: DailyMovementDto? = null

    @SerializedName("totalAustralianListedSecuritiesValue")
    var totalAustralianListedSecuritiesValue: BigDecimal? = null

    /**
     * This key and the next spell "List" where their neighbours spell "Listed". The annotation
     * string, not the property name, must match the JSON, so keep it as is when renaming the
     * property.
     */
    @SerializedName("totalAustralianListSecuritiesDailyMovementAmount")
    var totalAustralianListSecuritiesDailyMovementAmount: BigDecimal? = null

    @SerializedName("totalAustralianListSecuritiesDailyMovementPercent")
    var totalAustralianListSecuritiesDailyMovementPercent: BigDecimal? = null

    /**
     * Growth, amount invested and growth percentage appear only for Australian listed securities;
     * the other classes carry just a total value.
     */
    @SerializedName("totalAustralianListedSecuritiesGrowth")
    var totalAustralianListedSecuritiesGrowth: BigDecimal? = null

    @SerializedName("totalAustralianListedSecuritiesAmountInvested")
    var totalAustralianListedSecuritiesAmountInvested: BigDecimal? = null

    @SerializedName("totalAustralianListedSecuritiesGrowthAsPercentage")
    var totalAustralianListedSecuritiesGrowthAsPercentage: BigDecimal? = null

    @SerializedName("totalInternationalListedSecuritiesValue")
    var totalInternationalListedSecuritiesValue: BigDecimal? = null

    @SerializedName("totalManagedFundsValue")
    var totalManagedFundsValue: BigDecimal? = null

    @SerializedName("totalCashValue")
    var totalCashValue: BigDecimal? = null

    @SerializedName("totalEtosValue")
    var totalEtosValue: BigDecimal? = null

    @SerializedName("totalOtherAssetsValue")
    var totalOtherAssetsValue: BigDecimal? = null

    @SerializedName("totalInstalmentWarrantsValue")
    var totalInstalmentWarrantsValue: BigDecimal? = null

    @SerializedName("totalAustralianFixedInterestValue")
    var totalAustralianFixedInterestValue: BigDecimal? = null

    @SerializedName("totalInternationalFixedInterestValue")
    var totalInternationalFixedInterestValue: BigDecimal? = null

    /**
     * Whole-portfolio figures are taken as sent; nothing here sums the class totals or derives
     * growth from value and cost.
     */
    @SerializedName("totalPortfolioValue")
    var totalPortfolioValue: BigDecimal? = null

    @SerializedName("totalPortfolioCost")
    var totalPortfolioCost: BigDecimal? = null

    @SerializedName("totalPortfolioGrowth")
    var totalPortfolioGrowth: BigDecimal? = null

    /**
     * A Float, unlike the BigDecimal totals, so it carries binary rounding; convert it before
     * combining it with them.
     */
    @SerializedName("totalPortfolioGrowthAsPercentage")
    var totalPortfolioGrowthAsPercentage: Float? = null

    @SerializedName("portfolioAccount")
    var portfolioAccount: PortfolioAccount? = null

    /**
     * Nested holder for the brokerAccount key, read as portfolioAccount?.brokerAccount since both
     * levels are nullable.
     */
    class PortfolioAccount {
        @SerializedName("brokerAccount")
        var brokerAccount: String? = null
    }
}

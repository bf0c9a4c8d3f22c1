/*
 * Builds the portfolio model from a portfolio response, with one Asset for each holding category
 * that has at least one holding. toPortfolio checks nine categories in a fixed sequence, so
 * assetList follows that sequence, while each category keeps its own fixed id. The Australian
 * listed category calls createAssetWithHoldings directly, with separate movement totals plus
 * growth, amount invested and growth percentage. The other categories go through createAsset,
 * which unpacks a DailyMovementDto. Both paths end in createAssetWithHoldings, which rounds
 * percentages and fills missing holding fields with defaults.
 */
package app.wealth.mapper

import au.com.valrevan.repository.wealth.model.Asset
import au.com.valrevan.repository.wealth.model.AssetHolding
import au.com.valrevan.repository.wealth.model.Portfolio
import com.valrevan.service.api.wealth.model.AssetHoldingDto
import com.valrevan.service.api.wealth.model.DailyMovementDto
import com.valrevan.service.api.wealth.model.PortfolioDto
import java.math.BigDecimal
import java.math.RoundingMode

internal object PortfolioMapper {

    /**
     * A category with an empty holdings list is left out entirely, so assetList may be empty; only
     * the overall value and cost fall back to zero, while growth, growth percentage and broker
     * account may stay null.
     */
    fun toPortfolio(dto: PortfolioDto): Portfolio {

        val assets = mutableListOf<Asset>()

        // Movement counts as present only when both the amount and percent totals are non-null; if
        // either is null, that one becomes zero and hasMovement is false even though the other
        // value is kept.
        if (dto.australianListedSecurities.isNotEmpty()) {
            assets.add(
                createAssetWithHoldings(
                    holdings = dto.australianListedSecurities,
                    value = dto.totalAustralianListedSecuritiesValue,
                    dailyMovementAmount = dto.totalAustralianListSecuritiesDailyMovementAmount ?: BigDecimal.ZERO,
                    dailyMovementPercent = dto.totalAustralianListSecuritiesDailyMovementPercent ?: BigDecimal.ZERO,
                    hasDailyMovementInfo = (dto.totalAustralianListSecuritiesDailyMovementAmount != null && dto.totalAustralianListSecuritiesDailyMovementPercent != null),
                    id = 1L,
                    name = "Australian listed securities",
                    growth = dto.totalAustralianListedSecuritiesGrowth,
                    amountInvested = dto.totalAustralianListedSecuritiesAmountInvested,
                    growthAsPercentage = dto.totalAustralianListedSecuritiesGrowthAsPercentage
                )
            )
        }

        // Ids are set per category and don't follow the add order: this second category gets 6,
        // while managed funds, added third, gets 2.
        if (dto.internationalListedSecurities.isNotEmpty()) {
            assets.add(
                createAsset(
                    holdings = dto.internationalListedSecurities,
                    value = dto.totalInternationalListedSecuritiesValue,
                    dailyMovementDto = dto.internationalListedSecuritiesDailyMovement,
                    id = 6L,
                    name = "International listed securities"
                )
            )
        }

        if (dto.managedFunds.isNotEmpty()) {
            assets.add(
                createAsset(
                    holdings = dto.managedFunds,
                    value = dto.totalManagedFundsValue,
                    dailyMovementDto = dto.managedFundsDailyMovement,
                    id = 2L,
                    name = "Managed investments"
                )
            )
        }

        if (dto.cash.isNotEmpty()) {
            assets.add(
                createAsset(
                    holdings = dto.cash,
                    value = dto.totalCashValue,
                    dailyMovementDto = dto.cashDailyMovement,
                    id = 3L,
                    name = "Direct cash"
                )
            )
        }

        if (dto.etos.isNotEmpty()) {
            assets.add(
                createAsset(
                    holdings = dto.etos,
                    value = dto.totalEtosValue,
                    dailyMovementDto = dto.etosDailyMovement,
                    id = 5L,
                    name = "Exchange Traded Options"
                )
            )
        }

        if (dto.otherAssets.isNotEmpty()) {
            assets.add(
                createAsset(
                    holdings = dto.otherAssets,
                    value = dto.totalOtherAssetsValue,
                    dailyMovementDto = dto.otherAssetsDailyMovement,
                    id = 4L,
                    name = "Other assets"
                )
            )
        }

        if (dto.instalmentWarrants.isNotEmpty()) {
            assets.add(
                createAsset(
                    holdings = dto.instalmentWarrants,
                    value = dto.totalInstalmentWarrantsValue,
                    dailyMovementDto = dto.instalmentWarrantsDailyMovement,
                    id = 9L,
                    name = "Instalment warrants"
                )
            )
        }

        if (dto.australianFixedInterest.isNotEmpty()) {
            assets.add(
                createAsset(
                    holdings = dto.australianFixedInterest,
                    value = dto.totalAustralianFixedInterestValue,
                    dailyMovementDto = dto.australianFixedInterestDailyMovement,
                    id = 7L,
                    name = "Australian fixed interest"
                )
            )
        }

        if (dto.internationalFixedInterest.isNotEmpty()) {
            assets.add(
                createAsset(
                    holdings = dto.internationalFixedInterest,
                    value = dto.totalInternationalFixedInterestValue,
                    dailyMovementDto = dto.internationalFixedInterestDailyMovement,
                    id = 8L,
                    name = "International fixed interest"
                )
            )
        }

        // A null total value or cost becomes zero; the broker account is null when either
        // portfolioAccount or its brokerAccount is missing.
        return Portfolio(
            value = dto.totalPortfolioValue ?: BigDecimal.ZERO,
            cost = dto.totalPortfolioCost ?: BigDecimal.ZERO,
            growth = dto.totalPortfolioGrowth,
            growthAsPercentage = dto.totalPortfolioGrowthAsPercentage,
            assetList = assets,
            brokerAccountNumber = dto.portfolioAccount?.brokerAccount
        )
    }

    /**
     * Adapts a category's DailyMovementDto for createAssetWithHoldings: the amount and percent
     * default to zero when the DTO or the field is null. hasMovement depends only on the DTO being
     * present, so a DTO whose two fields are both null still reports movement, with zero values.
     * No caller passes growth, so these categories get null growth, amount invested and growth
     * percentage.
     */
    private fun createAsset(
        holdings: List<AssetHoldingDto>,
        value: BigDecimal?,
        dailyMovementDto: DailyMovementDto?,
        id: Long,
        name: String,
        growth: BigDecimal? = null
    ): Asset {
        // copy daily movement to asset
        val dailyMovementAmount = dailyMovementDto?.dailyMovementAmount ?: BigDecimal.ZERO
        // This value is left unrounded here; createAssetWithHoldings applies the two-decimal
        // rounding.
        val dailyMovementPercentRaw = dailyMovementDto?.dailyMovementPercent ?: BigDecimal.ZERO
        return createAssetWithHoldings(
            holdings = holdings,
            value = value,
            dailyMovementAmount = dailyMovementAmount,
            dailyMovementPercent = dailyMovementPercentRaw,
            hasDailyMovementInfo = dailyMovementDto != null,
            id = id,
            name = name,
            growth = growth
        )
    }

    /**
     * Builds the Asset with one AssetHolding per holding DTO, in input order. Missing holding text
     * fields become "no name", "no code" or "no type", and missing numbers become zero, so every
     * holding value is non-null. The category-level amount, growth, amount invested and growth
     * percentage stay as given.
     */
    private fun createAssetWithHoldings(
        holdings: List<AssetHoldingDto>,
        value: BigDecimal?,
        dailyMovementAmount: BigDecimal,
        dailyMovementPercent: BigDecimal,
        hasDailyMovementInfo: Boolean,
        id: Long,
        name: String,
        growth: BigDecimal? = null,
        amountInvested: BigDecimal? = null,
        growthAsPercentage: BigDecimal? = null
    ): Asset {
        // round off daily movement percentage
        val dailyMovementPercentRounded = dailyMovementPercent.setScale(2, RoundingMode.CEILING)
        // The rounding above uses CEILING toward positive infinity: 1.231 becomes 1.24, -1.239
        // becomes -1.23, and 5 becomes 5.00.
        return Asset(
            id = id,
            name = name,
            amount = value,
            assetHoldingList = holdings.map {
                // Each holding's percent is rounded the same way before defaulting, so a missing
                // percent is plain zero rather than 0.00. Price reads instrument.price.price and
                // is zero if the instrument or either price level is missing.
                AssetHolding(
                    name = it.instrument?.name ?: "no name",
                    code = it.instrument?.code ?: "no code",
                    type = it.instrument?.type ?: "no type",
                    price = it.instrument?.price?.price ?: BigDecimal.ZERO,
                    units = it.units ?: BigDecimal.ZERO,
                    value = it.value ?: BigDecimal.ZERO,
                    dailyMovementPercent = it.dailyMovementPercent?.setScale(2, RoundingMode.CEILING) ?: BigDecimal.ZERO,
                    dailyMovementAmount = it.dailyMovementAmount ?: BigDecimal.ZERO,
                    portfolioProportion = it.portfolioProportion ?: BigDecimal.ZERO,
                    costPerUnit = it.costPerUnit ?: BigDecimal.ZERO,
                    amountInvested = it.amountInvested ?: BigDecimal.ZERO,
                    growth = it.growth ?: BigDecimal.ZERO,
                    growthAsPercentage = it.growthAsPercentage ?: BigDecimal.ZERO
                )
            }.toMutableList(),
            dailyMovementAmount = dailyMovementAmount,
            dailyMovementPercent = dailyMovementPercentRounded,
            hasMovement = hasDailyMovementInfo,
            growth = growth,
            amountInvested = amountInvested,
            growthAsPercentage = growthAsPercentage
        )
    }
}

/*
 * Builds the recycler items for a wealth holdings screen from a loaded asset and its holdings.
 * buildItems starts with a header and adds a retry item when the asset load failed. If an asset
 * model is present, it then adds a freshness note and one item per holding, ordered by
 * sortHoldings. Category 1 produces ALS holding items and every other category produces asset
 * holding items. Each item pairs the current holding with the same-named holding of an optional
 * aggregated asset, and takes its column labels from nameLabel and valueLabel keyed by asset id.
 */
package app.wealth.holdings

import au.com.valrevan.banking.wealth.view.item.AlsHoldingItem
import au.com.valrevan.banking.wealth.view.item.AssetHoldingItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.item.EmptyHeaderItem
import au.com.valrevan.recyclerview.item.ErrorTryAgainItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.wealth.model.Asset
import au.com.valrevan.repository.wealth.model.AssetHolding
import au.com.valrevan.repository.wealth.model.MarketUpdate
import au.com.valrevan.repository.wealth.model.canShowCode
import au.com.valrevan.repository.wealth.model.canShowMovement
import au.com.valrevan.repository.wealth.model.canShowUnitPrice
import au.com.valrevan.repository.wealth.model.isPending
import au.com.valrevan.repository.wealth.model.isSma
import au.com.valrevan.view.item.LastRefreshItem
import app.common.ModelWrapper
import app.common.isUpToDate
import app.error.DefaultErrorHandler
import app.util.FormatUtils
import app.util.toArrayList
import com.valrevan.service.api.makeUserFriendly
import com.valrevan.service.api.preference.model.WealthPortfolioSortOptionsDto

/**
 * headerTextRes goes into each EmptyHeaderItem this class creates, so both header-only and full
 * lists start with the same header.
 */
class WealthHoldingItems(
    private val headerTextRes: Int
) : HoldingItemSource {

    /**
     * Gives the same first item that buildItems adds, for use before any asset data is ready.
     */
    override fun headerItems(): ArrayList<BaseItem<*, *>> {
        val items = ArrayList<BaseItem<*, *>>()
        items.add(EmptyHeaderItem(headerTextRes))
        return items
    }

    override fun buildItems(
        category: Long,
        asset: Asset?,
        currentAssetWrapper: ModelWrapper<Asset>,
        lastMarketUpdateWrapper: ModelWrapper<MarketUpdate>,
        account: Account?,
        errorHandler: DefaultErrorHandler,
        sortOption: WealthPortfolioSortOptionsDto.WealthPortfolioSortOption
    ): ArrayList<BaseItem<*, *>> {
        val items = ArrayList<BaseItem<*, *>>()
        items.add(EmptyHeaderItem(headerTextRes))

        // The error check does not depend on the model, so a failed refresh can show the retry
        // item above holdings that were loaded earlier.
        val current = currentAssetWrapper.model
        currentAssetWrapper.error?.let {
            items.add(ErrorTryAgainItem(message = it.makeUserFriendly(errorHandler)))
        }

        // With no model, the list holds only the header and, if present, the error item.
        if (current != null) {
            // isFresh picks between the stale-data note and the prices-updated text, and is also
            // passed into every holding's data.
            val isFresh = isUpToDate(current)
            // Stays empty unless the category is 1, the asset is fresh, and a fresh market update
            // has a non-empty timestamp. It is passed only to ALS holding items.
            var lastRefresh: String = ""
            if (!isFresh) {
                // A stale asset gets a LastRefreshItem with its received time, and no
                // prices-updated text is built.
                items.add(LastRefreshItem(current.timeReceived))
            } else {
                val marketUpdate = lastMarketUpdateWrapper.model
                if (category == 1L && marketUpdate != null && isUpToDate(
                        marketUpdate
                    )
                ) {
                    if (marketUpdate.timestamp.isNotEmpty()) {
                        // The timestamp is reformatted between the two patterns given, and the
                        // result is wrapped in the fixed "Prices updated" and Sydney time text.
                        lastRefresh = "Prices updated: ${
                            FormatUtils.convertDateFormat(
                                marketUpdate.timestamp,
                                "dd/MM/yyyy HH:mm",
                                "dd MMM yyyy hh:mm a"
                            )
                        } (Sydney time)"
                    }
                }
            }

            // Sort options other than the four handled in sortHoldings keep the holdings in their
            // original order.
            val holdings = sortHoldings(current.assetHoldingList, sortOption)
            // Category 1 is shown with ALS holding items, all others with asset holding items
            if (category == 1L) {
                holdings.forEach {
                    val name = it.name
                    // Holding of the same name in the aggregated asset, if any
                    val aggregatedAssetHolding = asset?.assetHoldingList?.firstOrNull { it.name == name }
                    // Requires asset.amount to be non-null, or the !! throws. Id, movement flag
                    // and freshness come from the current asset, but the labels come from
                    // asset.id.
                    val alsHoldingAgg = if (asset != null && aggregatedAssetHolding != null) {
                        AlsHoldingItem.Data(
                            asset.amount!!,
                            aggregatedAssetHolding.value,
                            aggregatedAssetHolding.dailyMovementAmount,
                            aggregatedAssetHolding.dailyMovementPercent,
                            aggregatedAssetHolding.price,
                            aggregatedAssetHolding.units,
                            current.id,
                            name,
                            aggregatedAssetHolding.code,
                            current.canShowMovement(),
                            isFresh,
                            nameLabel(asset.id),
                            valueLabel(asset.id),
                            aggregatedAssetHolding.portfolioProportion,
                            aggregatedAssetHolding.costPerUnit,
                            aggregatedAssetHolding.amountInvested,
                            aggregatedAssetHolding.growth,
                        )
                    } else {
                        null
                    }
                    // Also requires current.amount to be non-null. growthAsPercentage is set only
                    // for WEALTH_VISION_TRADING accounts and is null for a null account or any
                    // other type.
                    val alsHolding = AlsHoldingItem.Data(
                        current.amount!!,
                        it.value,
                        it.dailyMovementAmount,
                        it.dailyMovementPercent,
                        it.price,
                        it.units,
                        current.id,
                        name,
                        it.code,
                        current.canShowMovement(),
                        isFresh,
                        nameLabel(current.id),
                        valueLabel(current.id),
                        it.portfolioProportion,
                        it.costPerUnit,
                        it.amountInvested,
                        it.growth,
                        if (account?.accountTypeEnum == AccountType.WEALTH_VISION_TRADING) {
                            it.growthAsPercentage
                        } else
                            null
                    )
                    // Every ALS item in one call gets the same lastRefresh text, which may be
                    // empty.
                    val item = AlsHoldingItem(
                        false,
                        alsHoldingAgg,
                        alsHolding,
                        lastRefresh
                    )
                    items.add(item)
                }
            } else {
                holdings.forEach {
                    val name = it.name
                    // Holding of the same name in the aggregated asset, if any
                    val aggregatedAssetHolding = asset?.assetHoldingList?.firstOrNull { it.name == name }
                    // Besides the fields shared with the ALS data, this carries the aggregated
                    // holding's pending and SMA flags.
                    val holdingAgg = if (asset != null && aggregatedAssetHolding != null) {
                        AssetHoldingItem.Data(
                            asset.amount!!,
                            aggregatedAssetHolding.value,
                            aggregatedAssetHolding.dailyMovementAmount,
                            aggregatedAssetHolding.dailyMovementPercent,
                            aggregatedAssetHolding.price,
                            aggregatedAssetHolding.units,
                            current.id,
                            name,
                            aggregatedAssetHolding.code,
                            current.canShowMovement(),
                            isFresh,
                            aggregatedAssetHolding.isPending(),
                            nameLabel(asset.id),
                            valueLabel(asset.id),
                            aggregatedAssetHolding.isSma()
                        )
                    } else {
                        null
                    }
                    // The first argument is true only when the current asset has more than one
                    // holding. The unit price and code flags come from the current asset and apply
                    // to both the current and the aggregated data.
                    val holding = AssetHoldingItem(
                        current.assetHoldingList.size > 1,
                        current.canShowUnitPrice(),
                        current.canShowCode(),
                        holdingAgg,
                        AssetHoldingItem.Data(
                            current.amount!!,
                            it.value,
                            it.dailyMovementAmount,
                            it.dailyMovementPercent,
                            it.price,
                            it.units,
                            current.id,
                            name,
                            it.code,
                            current.canShowMovement(),
                            isFresh,
                            it.isPending(),
                            nameLabel(current.id),
                            valueLabel(current.id),
                            it.isSma()
                        )
                    )
                    items.add(holding)
                }
            }
        }
        // Items come in this order: header, optional error, optional LastRefreshItem, then the
        // holdings in sorted order.
        return items
    }

    /**
     * Maps an asset id to the name column label. For example, nameLabel(7) gives "Name", and an id
     * of 1 or any unlisted value gives "Security".
     */
    private fun nameLabel(category: Long): String {
        return when (category) {
            2L -> "Fund name"
            4L -> "Asset"
            3L, 7L -> "Name"
            else -> "Security"
        }
    }

    /**
     * Only id 4 gets "Value"; every other id, including 1, gets "Market value".
     */
    private fun valueLabel(category: Long): String {
        return when (category) {
            4L -> "Value"
            else -> "Market value"
        }
    }

    /**
     * Lists with zero or one holding are never sorted because takeIf yields null. For a list of
     * three, LOW_TO_HIGH orders it by value with ValueAscComparator.
     */
    private fun sortHoldings(
        holdings: List<AssetHolding>,
        sortOption: WealthPortfolioSortOptionsDto.WealthPortfolioSortOption
    ): List<AssetHolding> {
        val copy = holdings.toArrayList()
        when (sortOption) {
            WealthPortfolioSortOptionsDto.WealthPortfolioSortOption.A_TO_Z -> {
                copy.takeIf { it.size > 1 }?.sortWith(NameAscComparator())
            }
            WealthPortfolioSortOptionsDto.WealthPortfolioSortOption.Z_TO_A -> {
                copy.takeIf { it.size > 1 }?.sortWith(NameDescComparator())
            }
            WealthPortfolioSortOptionsDto.WealthPortfolioSortOption.LOW_TO_HIGH -> {
                copy.takeIf { it.size > 1 }?.sortWith(ValueAscComparator())
            }
            WealthPortfolioSortOptionsDto.WealthPortfolioSortOption.HIGH_TO_LOW -> {
                copy.takeIf { it.size > 1 }?.sortWith(ValueDescComparator())
            }
            else -> {
            }
        }
        copy.toList()
        // The sorted list is returned as the read-only List type.
        return copy
    }

    /**
     * Kotlin's compareValues ranks null below any non-null value, so holdings with a null name
     * come first.
     */
    class NameAscComparator : Comparator<AssetHolding> {
        override fun compare(o1: AssetHolding?, o2: AssetHolding?): Int {
            return compareValues(o1?.name, o2?.name)
        }
    }

    /**
     * Orders by value using its natural ordering, with null values first.
     */
    class ValueAscComparator : Comparator<AssetHolding> {
        override fun compare(o1: AssetHolding?, o2: AssetHolding?): Int {
            return compareValues(o1?.value, o2?.value)
        }
    }

    /**
     * Swapping the arguments reverses the order, so null names move to the end.
     */
    class NameDescComparator : Comparator<AssetHolding> {
        override fun compare(o1: AssetHolding?, o2: AssetHolding?): Int {
            return compareValues(o2?.name, o1?.name)
        }
    }

    /**
     * Swapped arguments give highest value first, with null values last.
     */
    class ValueDescComparator : Comparator<AssetHolding> {
        override fun compare(o1: AssetHolding?, o2: AssetHolding?): Int {
            return compareValues(o2?.value, o1?.value)
        }
    }
}

/*
 * Declares how a holdings screen gets its list items: either the header alone, or a full list
 * built from one category's asset, its load result, the latest market update, the account and a
 * chosen sort order.
 */
package app.wealth.holdings

import app.common.ModelWrapper
import app.error.DefaultErrorHandler
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.wealth.model.Asset
import au.com.valrevan.repository.wealth.model.MarketUpdate
import com.valrevan.service.api.preference.model.WealthPortfolioSortOptionsDto

interface HoldingItemSource {

    fun headerItems(): ArrayList<BaseItem<*, *>>

    fun buildItems(
        category: Long,
        asset: Asset?,
        currentAssetWrapper: ModelWrapper<Asset>,
        lastMarketUpdateWrapper: ModelWrapper<MarketUpdate>,
        account: Account?,
        errorHandler: DefaultErrorHandler,
        sortOption: WealthPortfolioSortOptionsDto.WealthPortfolioSortOption
    ): ArrayList<BaseItem<*, *>>

}

/*
 * Puts the dto's marketplaceTransactionList into giftCardList of the list data, replacing any
 * earlier gift card list rather than appending to it.
 */
package account.detail

import accountdetails.TransactionListItemFactory.TransactionListData
import app.functional.UnaryFunction
import com.valrevan.service.api.marketplace.model.MarketplaceTransactionListDto

class SetMarketplaceTransactions(private val dto: MarketplaceTransactionListDto) : UnaryFunction<TransactionListData, TransactionListData> {
    override fun invoke(layoutData: TransactionListData) = layoutData.copy(giftCardList = dto.marketplaceTransactionList)
}

/*
 * Declares the three mappings from marketplace catalogue and transaction data into list rows. The
 * catalogue view combines two wrapped models, and the transaction list feeds both the active
 * history view and the archived history view.
 */
package app.purchase.items

import app.common.ModelWrapper
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.marketplace.model.MarketplaceCatalogue
import au.com.valrevan.repository.marketplace.model.MarketplaceTransactionList
import au.com.valrevan.repository.marketplace.model.SpecialSuppliers

interface MarketplaceItemMapper {
    fun catalogueItems(catalogueWrapper: ModelWrapper<MarketplaceCatalogue>, featuredWrapper: ModelWrapper<SpecialSuppliers>): List<BaseItem<*, *>>
    /**
     * The showDetails flag is passed on to each active transaction row.
     */
    fun activeTransactionItems(transactionsWrapper: ModelWrapper<MarketplaceTransactionList>, showDetails: Boolean): List<BaseItem<*, *>>
    fun archivedTransactionItems(transactionsWrapper: ModelWrapper<MarketplaceTransactionList>): List<BaseItem<*, *>>
}

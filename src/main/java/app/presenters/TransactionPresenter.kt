/*
 * Declares the events that a SupplierListView presenter handles: search, refresh and paging,
 * transaction and supplier selection, and toggles for account, supplier and category filters, all
 * left to subclasses.
 */
package app.presenters

import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.marketplace.model.MarketplaceTransaction
import au.com.valrevan.repository.marketplace.model.Supplier
import views.SupplierListView

abstract class TransactionPresenter : Presenter<SupplierListView>() {
    abstract fun onSearch(query: String)

    abstract fun onTransactionSelected(transaction: MarketplaceTransaction)

    abstract fun onRefresh()

    abstract fun onLoadMore()

    abstract fun onSupplierSelected(supplierCode: String)

    /**
     * Each filter callback gets the item and its new selected state, so one method covers both
     * checking and unchecking.
     */
    abstract fun onAccountFilterChanged(accountId: String, selected: Boolean)

    abstract fun onSupplierChanged(supplier: Supplier, selected: Boolean)

    abstract fun onCategoryChanged(category: String, selected: Boolean)

    abstract fun onDetach2()

    abstract fun onClick(position: Int)
}

/*
 * Declares the contract, with no behaviour of its own, for a presenter that drives a
 * SupplierProductView list of supplier products. It covers search, price bounds, selection by
 * position or product id, and confirming or cancelling, and subclasses supply the products as an
 * Observable stream.
 */
package app.presenters

import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.marketplace.model.CustomSupplierProduct
import java.math.BigDecimal
import io.reactivex.Observable
import views.SupplierProductView

abstract class ProductListPresenter : Presenter<SupplierProductView>() {
    abstract fun onSearchQueryChanged(query: String)

    abstract fun onClearClick()

    abstract fun getProducts(): Observable<CustomSupplierProduct>

    abstract fun onItemToggled(position: Int, selected: Boolean)

    abstract fun onItemRemoved(position: Int)

    abstract fun onProductSelectionChanged(productId: String?, selected: Boolean)

    /**
     * The minimum price may be null, but the maximum price may not.
     */
    abstract fun onMinPriceChanged(price: BigDecimal?)

    abstract fun onMaxPriceChanged(price: BigDecimal)

    abstract fun onConfirmClick()

    abstract fun onCancelClick()

    companion object
}

/*
 * Abstract SupplierDetailView presenter whose subclasses must handle a supplier being selected or
 * deselected.
 */
package app.presenters

import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.marketplace.model.Supplier
import views.SupplierDetailView

abstract class SupplierActionsPresenter : Presenter<SupplierDetailView>() {

    abstract fun onSupplierSelected(supplier: Supplier, selected: Boolean)
}

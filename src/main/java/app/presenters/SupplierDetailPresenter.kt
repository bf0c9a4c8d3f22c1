/*
 * Declares an abstract presenter for a SupplierSummaryView that receives name edits and
 * per-supplier selection changes.
 */
package app.presenters

import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.marketplace.model.Supplier
import views.SupplierSummaryView

abstract class SupplierDetailPresenter : Presenter<SupplierSummaryView>() {
    abstract fun onNameChanged(name: String)

    abstract fun onSupplierSelectionChanged(supplier: Supplier, selected: Boolean)
}

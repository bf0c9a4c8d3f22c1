/*
 * MVP view contract that shows a supplier and list content, diffed through the exposed callback,
 * with a loading state and an integer position.
 */
package views

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.marketplace.model.Supplier
import app.list.diff.ItemDiffer

interface SupplierSummaryView : MvpView {
    fun showSupplier(supplier: Supplier, loadNext: Boolean)

    fun updateContent(items: List<BaseItem<*, *>>)

    val smootherImpl: ItemDiffer.Callback<BaseItem<*, *>>

    fun showLoading()

    val position: Int
}

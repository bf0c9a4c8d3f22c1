/*
 * MVP view contract for a supplier detail screen: its loading state, messages, the supplier and
 * its category, and list content whose updates use the exposed ItemDiffer callback, plus an
 * integer position.
 */
package views

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.marketplace.model.Supplier
import app.list.diff.ItemDiffer

interface SupplierDetailView : MvpView {
    fun showMessage(message: String)

    fun showLoading()

    fun hideLoading()

    fun showSupplier(supplier: Supplier, loadNext: Boolean)

    fun setCategory(category: String)

    fun updateContent(items: List<BaseItem<*, *>>)

    val smootherImpl: ItemDiffer.Callback<BaseItem<*, *>>

    val position: Int
}

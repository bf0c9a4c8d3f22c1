package views

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.marketplace.model.Supplier
import app.list.diff.ItemDiffer

/**
 * Resource-free list screen contract. The loading, content, refreshing and empty-state calls come
 * as show/hide pairs.
 */
interface SupplierListView : MvpView {
    fun showLoading()

    fun hideLoading()

    fun showContent()

    fun hideContent()

    fun showTitle(title:String)


    fun showSupplier(supplier: Supplier, loadNext: Boolean)

    fun updateContent(items: List<BaseItem<*, *>>)

    /**
     * The view supplies its own callback for diffing item lists.
     */
    val smootherImpl: ItemDiffer.Callback<BaseItem<*, *>>

    fun showRefreshing()

    fun hideRefreshing()

    fun showMessage(message: String)

    fun showNoResults()

    fun supplierCounts(): reactive.subject.BehaviorSubject<Int>

    fun showErrorMessage(errorMessage: String)

    fun showEmptyState()

    fun hideEmptyState()

    fun hideError()

}

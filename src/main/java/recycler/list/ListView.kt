/*
 * View contract for a refreshable item list. It exposes a differ callback for comparing items, and
 * methods to update content, toggle the empty state, stop the refresh indicator, and show
 * progress, snackbar or dialog messages.
 */
package recycler.list

import app.list.diff.ItemDiffer
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import io.reactivex.disposables.Disposable

interface ListView : MvpView {
    
    val smootherImpl: ItemDiffer.Callback<BaseItem<*, *>>

    fun showEmptyState()

    fun hideEmptyState()

    fun updateContent(items: List<BaseItem<*, *>>)

    fun refreshList()

    fun showProgressBar()

    fun hideSwipeRefreshLayout()

    fun showSnackBarMessage(message: String)

    fun showDialogMessage(title: String, message: String)

    fun showProgressDialog(message: String?, vararg disposables: Disposable)

    fun hideProgressDialog()

}

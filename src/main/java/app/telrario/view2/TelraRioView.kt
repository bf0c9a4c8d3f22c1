/*
 * Defines the view contract for a list screen. It covers a progress dialog, empty, retry, offline
 * and error states, item content updates, scrolling to or selecting an item, and a diff callback.
 */
package app.telrario.view2

import app.list.diff.ItemDiffer
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import io.reactivex.disposables.Disposable

interface TelraRioView : MvpView {

    fun showProgressDialog(text: String?, vararg disposable: Disposable)

    fun hideProgressDialog()

    fun showEmptyState()

    fun showRetry()

    fun showOfflineState()

    fun showContentError()

    fun updateContent(items: List<BaseItem<*, *>>?)

    fun hideContent()

    fun showSnackBarMessage(message: String)

    fun showItemAt(position: Int)

    fun showSelectedIndex(position: Int)

    fun getSmootherImpl(): ItemDiffer.Callback<BaseItem<*, *>>

    fun showErrorMessage(title: String)
}

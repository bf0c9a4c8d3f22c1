/*
 * Contract that a credit-limit screen implements so a presenter can show progress, items, empty or
 * retry states and messages, and can get a diff callback for list updates.
 */
package app.items.view

import app.list.diff.ItemDiffer
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import io.reactivex.disposables.Disposable

interface CreditLimitView : MvpView {
    /**
     * Supplies the callback the presenter uses to diff the old and new item lists.
     */
    fun getSmootherImpl(): ItemDiffer.Callback<BaseItem<*, *>>

    fun showProgressDialog(message: String?, vararg disposable: Disposable?)
    fun updateContent(items: List<BaseItem<*, *>?>?)
    fun scrollToItem(anchorItem: Int)
    fun showEmptyState()
    fun showRetryState()
    fun hideProgressDialog()
    fun showMessage(message: String?)
}

/*
 * Lists the calls a presenter makes on an item list screen. These cover loading and progress
 * display, content updates and refresh, and selection ranges. They also cover messages, toasts and
 * dialog dismissal, plus getters for the host Activity, the MFA result subject and the item diff
 * callback.
 */
package itemlist

import android.app.Activity
import app.list.diff.ItemDiffer
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import reactive.subject.BehaviorSubject

/**
 * Contract a presenter drives.
 */
interface ItemListView : MvpView {
    fun showLoading()
    fun hideLoading()
    fun showSelectedItems(from: Int, to: Int, items: MutableList<String>)
    fun getHostActivity(): Activity
    fun observeMfaResult(): BehaviorSubject<MfaRequestResult>
    fun dismissDialog()
    fun getSmootherImpl(): ItemDiffer.Callback<BaseItem<*, *>>
    fun showMessage(title: String, message: String)
    fun refreshItems()
    fun updateContent(items: List<BaseItem<*, *>>)
    fun showProgress()
    fun showToast(message: String?)
}

/*
 * MVP view for an apps list: a presenter drives the title, progress bar, items, label-value pairs,
 * empty state, snackbars and closing.
 */
package app.security.view

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView

interface AppsView : MvpView {
    fun showTitle(title: String?)
    fun hideContent()
    fun showEmptyState()
    fun hideProgressBar()
    fun close()
    fun showAppPair(label: String, value: String?)
    fun showSnackbar(messageResId: String?)
    fun showProgressBar()
    fun showItems(items: List<BaseItem<*, *>>)
}

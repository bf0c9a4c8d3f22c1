/*
 * MVP view for security settings: a presenter drives progress, the title, the item list, an empty
 * state, a form message, snackbars and closing.
 */
package app.security.view

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView

interface SecuritySettingsView : MvpView {
    fun showTitle(title: String?)
    fun hideContent()
    fun showFormMessage(message: String)
    fun showEmptyState()
    fun hideProgressBar()
    fun close()
    fun showSnackbar(message: String)
    fun showProgressBar()
    fun showItems(items: List<BaseItem<*, *>>)
}

/*
 * MVP view for password state: a presenter pushes a PasswordState, a SecurityLevelKind, items,
 * errors and snackbars, and can read the selected RecommendationTab back through getTab.
 */
package app.security.view

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.user.model.PasswordState

interface PasswordStateView : MvpView {
    fun showError()
    fun showSecurityLevel(level: SecurityLevelKind)
    fun hideProgressBar()
    fun close()
    fun getTab(): RecommendationTab
    fun showPasswordState(state: PasswordState)
    fun showSnackbar(messageResId: String?)
    fun showProgressBar()
    fun showItems(items: List<BaseItem<*, *>>)
}

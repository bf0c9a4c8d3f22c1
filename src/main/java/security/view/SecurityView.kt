/*
 * Sets out what a presenter needs from a permission-gated security screen: checking and requesting
 * permissions, toggling a button and progress, and reporting messages, empty state or success
 * before finishing.
 */
package security.view

import android.content.Context
import au.com.valrevan.mvp.MvpView

interface SecurityView : MvpView {

    fun showMessage(message: String)

    fun hideProgress()

    fun hasPermissions(permissions: Array<String>): Boolean

    fun dismissDialog()

    fun setButtonEnabled(isEnabled: Boolean)

    fun showProgress()

    fun showEmptyState()

    fun requestMissingPermissions(permissions: Array<String>)

    fun showSuccess()

    fun getViewContext(): Context

    fun finishScreen()
}

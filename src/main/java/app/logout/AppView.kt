/*
 * Declares what a presenter can ask of a screen: messages and errors, loading state, navigation,
 * intents, and checks for network and permissions.
 */
package app.logout

import android.content.Context
import android.content.Intent
import au.com.valrevan.mvp.MvpView

interface AppView : MvpView {

    val context: Context

    fun showError(error: String)

    fun showSuccess()

    fun showMessage(message: String)

    fun showEmptyState()

    fun isNetworkAvailable(): Boolean

    fun hasPermissions(permissions: Array<out String>): Boolean

    fun startIntent(intent: Intent)

    fun finishScreen()

    fun navigateBack()

    fun showLoading()

    fun hideLoading()

    fun refresh()

    fun dismissDialog()

    fun clearFields()

    fun setUpWithBiometric()

    /**
     * isException is nullable and defaults to false, so callers may leave it out or pass null.
     */
    fun showLogoutError(isException: Boolean? = false)
}

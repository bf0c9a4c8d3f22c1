/*
 * View contract for a logout-error screen that covers progress, title, message and dialog display,
 * along with back navigation, keyboard hiding, screen start and finish, and context and activity
 * access.
 */
package app.injector

import android.app.Activity
import android.content.Context
import android.content.Intent
import au.com.valrevan.mvp.MvpView

interface LogoutErrorView : MvpView {

    fun showMessage(message: String)

    fun hideProgress()

    fun showProgress()

    fun showTitle(title: String)

    /**
     * cancelable defaults to false, and null is also accepted.
     */
    fun showLogoutError(cancelable: Boolean? = false)

    fun getContext(): Context

    fun showDialog()

    fun dismiss()

    fun navigateBack()

    fun hideKeyboard()

    fun onReady()

    fun getActivity(): Activity

    fun startScreen(intent: Intent)

    fun finishScreen()

}

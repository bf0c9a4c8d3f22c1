/*
 * Declares the presenter operations for the registered-apps login-history screen, bound to a
 * DevicesView.
 */
package app.registeredapps

import app.security.view.DevicesView
import au.com.valrevan.mvp.Presenter

abstract class LoginHistoryContract : Presenter<DevicesView>() {
    abstract fun setRegistrationEnabled(registered: Boolean)
    abstract fun close()
    abstract fun setupAuthenticator()
    abstract fun learnMore()
    abstract fun refresh()
}

/*
 * Declares the back, single revoke by fingerprint, revoke-all, refresh and retry actions of a
 * presenter for a SecuritySettingsView.
 */
package app.registeredapps

import app.security.view.SecuritySettingsView
import au.com.valrevan.mvp.Presenter

abstract class TrustedBrowsersPresenter2 : Presenter<SecuritySettingsView>() {

    abstract fun onBackClicked()

    abstract fun onRevokeClicked(fingerprint: String)

    abstract fun onRefreshClicked()

    abstract fun onRevokeAllClicked()

    abstract fun onRetry()

}

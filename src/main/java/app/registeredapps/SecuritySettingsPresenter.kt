/*
 * Declares what an MfaView presenter handles: close, back, browser selection, resume and refresh.
 */
package app.registeredapps

import app.security.view.MfaView
import au.com.valrevan.mvp.Presenter

abstract class SecuritySettingsPresenter : Presenter<MfaView>() {
    abstract fun onClose()
    abstract fun onBack()
    abstract fun onBrowserSelected(browserType: String)
    abstract fun onResume4()
    abstract fun refresh()
}

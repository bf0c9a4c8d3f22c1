package app.registeredapps

import app.security.view.ScreenView
import au.com.valrevan.mvp.Presenter

/**
 * Manage screen of one trusted browser type: reload, revoke one or all, and rename.
 */
abstract class SecurityActionPresenter : Presenter<ScreenView>() {
    abstract fun close()
    abstract fun onAction()
    abstract fun submit(fingerprint: String, nickname: String)
    abstract fun onSelect(browserType: String)
    abstract fun onEdit(fingerprint: String, browserName: String)
    abstract fun refresh()
}

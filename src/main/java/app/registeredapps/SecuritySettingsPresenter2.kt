package app.registeredapps

import app.security.view.AppsView
import au.com.valrevan.mvp.Presenter

/**
 * The contract for the connected devices list, which drives an AppsView.
 */
abstract class SecuritySettingsPresenter2 : Presenter<AppsView>() {
    abstract fun onClose()
    abstract fun onLoginHistorySelected()
    abstract fun onConnectedDeviceSelected(deviceId: String)
    abstract fun showRetry()
    abstract fun refresh()
}

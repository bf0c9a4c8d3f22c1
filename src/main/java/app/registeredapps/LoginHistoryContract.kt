package app.registeredapps

import app.security.view.DevicesView
import au.com.valrevan.mvp.Presenter

/**
 * Actions the devices screen forwards to its presenter.
 */
abstract class LoginHistoryContract : Presenter<DevicesView>() {
    abstract fun onCloseClicked(firstTimeLogin: Boolean)
    abstract fun onRetryClicked()
    abstract fun onRefreshClicked()
    abstract fun onRevokeAllClicked()
    abstract fun onLoadMore()
}

/*
 * Declares the close, retry, refresh and revoke-all callbacks that a presenter of a ProgressView
 * must implement.
 */
package app.registeredapps

import app.security.view.ProgressView
import au.com.valrevan.mvp.Presenter

abstract class ConnectedDevicesPresenter3 : Presenter<ProgressView>() {

    abstract fun onCloseClicked()

    abstract fun onRetryClicked()

    abstract fun onRefreshClicked()

    abstract fun onRevokeAllClicked()

}

/*
 * Declares the operations that a location-services presenter for an AccountActionsView must
 * provide. Subclasses supply all of the behaviour.
 */
package app.payment.template

import app.payment.AccountActionsView
import au.com.valrevan.mvp.Presenter

abstract class LocationServicesPresenter : Presenter<AccountActionsView>() {
    abstract fun openAppSettings()
    abstract fun onNotFullyGivenConfirmed()
    abstract fun onPermissionResult(first: Int, second: Int, third: Int)
    abstract fun showMessage(message: String)
    abstract fun onDialogDismissed()
    abstract fun refresh()
}

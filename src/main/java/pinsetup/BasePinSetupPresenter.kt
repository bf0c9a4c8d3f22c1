/*
 * Declares the user actions that a PIN setup presenter for an AppView must handle: PIN entry and
 * its result, biometric login choices, location permission choices and skipping setup.
 */
package pinsetup

import au.com.valrevan.mvp.Presenter
import app.logout.AppView

abstract class BasePinSetupPresenter : Presenter<AppView>() {
    abstract fun acceptLocationPermission()

    abstract fun declineLocationPermission()

    abstract fun disableLoginWithBiometrics()

    abstract fun dismissLocationPermission()

    abstract fun enableLoginWithBiometrics()

    abstract fun handlePinSetupResult(success: Boolean?)

    abstract fun onPinEntered(pin: String)

    abstract fun skipSetup()
}

/*
 * Declares the contract for a PinView presenter of biometric login, holding the flags and dialog
 * texts fixed at construction; by default the banner shows whenever biometric login is allowed.
 */
package app.login

import app.pin.PinView
import au.com.valrevan.mvp.Presenter

abstract class BiometricPresenterBase(val isBiometricEnabled: Boolean, val isBiometricLoginAllowed: Boolean, val dialogTitle: String?, val dialogMessage: String?) : Presenter<PinView>() {
    abstract fun handleLoginClick()

    abstract fun enableBiometricLogin()

    abstract fun disableBiometricLogin()

    abstract fun resetBiometric()

    abstract fun isBiometricLoginAvailable(): Boolean

    open fun shouldShowBanner(): Boolean = isBiometricLoginAllowed

}

package app.pin

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.widget.Keypad
import biometric.BiometricAuthenticatorCallback

/**
 *  Interface of access code entry view and the related actions
 *  displaying the pin screen
 *
 */
interface
PinView : MvpView, BiometricAuthenticatorCallback, Keypad.Listener {

    fun showMessage(message: String)

    fun updateHeader(header: String?, showSubtitle:Boolean)

    fun clearPin()

    fun showBiometricPrompt()

    fun setKeypadEnabled(enabled: Boolean)

    // PinScreenFragment shows this as a dialog that cannot be cancelled.
    fun showBiometricCompromisedDialog()
}

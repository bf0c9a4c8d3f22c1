package app.location.permission

import au.com.valrevan.mvp.Presenter
import view.PaymentFormView

/**
 * What the PIN login screen asks of its presenter: the PIN and biometric login, the forgotten PIN
 * and sign-in-as-someone-else paths, the password change and the location permission answers.
 */
abstract class AnnouncementPresenter : Presenter<PaymentFormView>() {
    abstract fun onViewReady()

    abstract fun loginWithPin(pin: String)

    abstract fun startBiometricLogin()

    abstract fun onEnableBiometricLogin()

    abstract fun onDisableBiometricLogin()

    abstract fun onDisableLoginWithPin()

    abstract fun onCheckMacAddress()

    abstract fun onDismiss()

    abstract fun onCancel()

    abstract fun onShowBiometricHint()

    abstract fun onShowLoginError()

    abstract fun changePassword(newPassword: String)

    open fun onLocationAccessGranted() {}

    open fun onLocationAccessDenied() {}

    open fun onLocationAccessRevoked() {}
}

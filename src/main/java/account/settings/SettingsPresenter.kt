/*
 * Declares what a settings presenter bound to a SecurityView must supply: push toggling,
 * password-state loading, change-password and login-limits clicks, and biometric refresh.
 */
package account.settings

import au.com.valrevan.mvp.Presenter
import security.view.SecurityView

abstract class SettingsPresenter : Presenter<SecurityView>() {

    abstract fun setPushNotifications(enabled: Boolean)

    abstract fun loadPasswordState()

    abstract fun onChangePasswordClicked()

    abstract fun onLoginLimitsClicked()

    abstract fun refreshBiometricState()

}

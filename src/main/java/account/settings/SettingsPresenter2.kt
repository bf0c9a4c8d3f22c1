package account.settings

import au.com.valrevan.mvp.Presenter
import security.view.PasswordView

/**
 * Actions of the settings hub; the attached view is the settings screen.
 */
abstract class SettingsPresenter2 : Presenter<PasswordView>() {

    abstract fun setBiometricLogin(enable: Boolean)

    abstract fun loadPasswordState()

    abstract fun onChangePasswordClicked()

    abstract fun onDeviceManagementClicked()

    abstract fun onLoginLimitsClicked()

    abstract fun onSecurityClicked()

    abstract fun onHelpClicked()

    abstract fun onSupportClicked()

    abstract fun onPushNotificationToggled(enabled: Boolean)
}

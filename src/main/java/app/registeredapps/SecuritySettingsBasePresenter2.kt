package app.registeredapps

import app.notification2.NotificationRepository
import app.security.view.PasswordStateView
import app.security.view.SecurityLevelKind
import au.com.valrevan.banking.securitysettings.presenter.BaseSecuritySettingsPresenter
import authenticator.AuthAppProvider
import securitysettings.data.SecuritySettingsDataSource

/**
 * Presenter of one security settings tab list: the items of the tab, the item the user picks and
 * whether the standard security level may be chosen.
 */
abstract class SecuritySettingsBasePresenter2(
        notificationRepository: NotificationRepository,
        securitySettingsRepository: SecuritySettingsDataSource,
        authenticatorSetupRepository: AuthAppProvider
) : BaseSecuritySettingsPresenter<PasswordStateView>(
        notificationRepository, securitySettingsRepository, authenticatorSetupRepository
) {
    abstract fun isEnabled(): Boolean
    abstract fun onItemSelected(itemType: SecurityLevelKind)
    abstract fun resetSelection()
}

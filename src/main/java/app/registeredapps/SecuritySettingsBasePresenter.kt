/*
 * Extends BaseSecuritySettingsPresenter for TabContentView, handing the notification, security
 * settings and authenticator repositories straight to its constructor. It adds abstract hooks for
 * refreshing, choosing a recommendation tab and requesting a load.
 */
package app.registeredapps

import app.notification2.NotificationRepository
import app.security.view.RecommendationTab
import app.security.view.TabContentView
import au.com.valrevan.banking.securitysettings.presenter.BaseSecuritySettingsPresenter
import authenticator.AuthAppProvider
import securitysettings.data.SecuritySettingsDataSource

abstract class SecuritySettingsBasePresenter(
        notificationRepository: NotificationRepository,
        securitySettingsRepository: SecuritySettingsDataSource,
        authenticatorSetupRepository: AuthAppProvider
) : BaseSecuritySettingsPresenter<TabContentView>(
        notificationRepository, securitySettingsRepository, authenticatorSetupRepository
) {
    abstract fun refresh()
    abstract fun onRecommendationTabSelected(tab: RecommendationTab)
    abstract fun onLoadRequested()
}

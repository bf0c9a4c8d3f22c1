/*
 * Gathers three security-setup steps into one list and scores how many are done. Each step source
 * is a Single built when the presenter is constructed. observeSecurityStepList zips them in a
 * fixed order, and the companion's calculateCompletionPercentage turns such a list into a
 * whole-number percentage. Subclasses supply the close action.
 */
package au.com.valrevan.banking.securitysettings.presenter

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.mvp.Presenter
import authenticator.AuthAppProvider
import app.notification2.NotificationRepository
import app.notification2.NotificationStatus
import io.reactivex.Single
import app.reactive.toSingle
import app.registeredapps.RegisteredAppsItemSource
import app.registeredapps.SecurityLevelItemProvider
import app.registeredapps.SecuritySettingsItemFactory
import app.registeredapps.TrustedBrowsersItemFactory
import securitysettings.data.SecuritySettingsDataSource

abstract class BaseSecuritySettingsPresenter<V : MvpView> constructor(
    notificationRepository: NotificationRepository,
    securitySettingsRepository: SecuritySettingsDataSource,
    private val authenticatorSetupRepository: AuthAppProvider
) : Presenter<V>() {

    abstract fun onCloseClicked()

    /**
     * This repository call and the ones in the two properties below run during construction, so
     * each repository must be usable when the presenter is created.
     */
    private val securityLevel = securitySettingsRepository
        .getSecurityPreference("SECURITY_LEVEL")
        .map { SecurityLevelItemProvider(it) }

    private val registeredBrowserCount = securitySettingsRepository
        .getRegisteredBrowsers()
        .map { TrustedBrowsersItemFactory(it.registeredBrowserList.size) }

    /**
     * Setup counts as done only when both notification statuses are On. The second argument is 2
     * when the authenticator app is installed and 1 otherwise.
     */
    private val setupStatus = Single.zip(
        notificationRepository.getNotificationStatus(false),
        notificationRepository.getNotificationStatus(true),
        observeAuthenticatorInstalled()
    ) { mbankingRegisteredStatus: NotificationStatus, authenticatorRegisteredStatus: NotificationStatus, isAuthAppInstalled: Boolean ->
        RegisteredAppsItemSource(
            mbankingRegisteredStatus is NotificationStatus.On &&
                    authenticatorRegisteredStatus is NotificationStatus.On,
            if (isAuthAppInstalled) 2 else 1
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun observeSecurityStepList(): Single<List<SecuritySettingsItemFactory>> =
        Single.zip(
            listOf(securityLevel, registeredBrowserCount, setupStatus)
        ) { it.asList() as List<SecuritySettingsItemFactory> }

    /**
     * Deferred so that isAuthAppInstalled is asked on each subscription to setupStatus, not once
     * at construction.
     */
    private fun observeAuthenticatorInstalled(): Single<Boolean> =
        Single.defer { authenticatorSetupRepository.isAuthAppInstalled().toSingle() }

    companion object {

        /**
         * Example: three steps with two connected give 2*100/3 = 66, because integer division
         * truncates. At the Ultimate level, three steps with only the browser step unconnected
         * become two done steps, giving 100.
         */
        fun calculateCompletionPercentage(securitySteps: List<SecuritySettingsItemFactory>): Int {
            // Copied so that the removal below leaves the caller's list untouched.
            val securityStepList = securitySteps.toMutableList()

            // At the "Ultimate" level, trusted browser steps without connections are not counted
            val hasUltimateSecurityLevel =
                securityStepList.any { it is SecurityLevelItemProvider && it.securityLevel == "Ultimate" }
            if (hasUltimateSecurityLevel) {
                securityStepList.removeAll { it is TrustedBrowsersItemFactory && !it.hasConnections() }
            }

            val count = securityStepList.size
            val countDone = securityStepList.count { it.hasConnections() }

            // An empty list yields 0 instead of dividing by zero.
            return if (count > 0) countDone * 100 / count else 0
        }
    }
}

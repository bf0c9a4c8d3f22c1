/*
 * Builds the registered-apps presenter from notification, account and authenticator sources plus
 * error handling, scheduling and analytics.
 */
package app.di.security

import analytics.AnalyticsTracker
import app.error.DefaultErrorHandler
import app.notification2.NotificationRepository
import app.registeredapps.LoginHistoryContract
import app.registeredapps.RegisteredAppsPresenter
import accounts.AccountRepository
import authenticator.AuthAppProvider
import io.reactivex.Scheduler

class NotificationPresenterProvider {

    fun createNotificationPresenter(notificationRepository: NotificationRepository, accountsRepository: AccountRepository, authenticatorSetupRepository: AuthAppProvider, channelServiceErrorHandler: DefaultErrorHandler, uiScheduler: Scheduler, analytics: AnalyticsTracker): LoginHistoryContract {
        // The returned object is a RegisteredAppsPresenter, exposed to callers only through the
        // LoginHistoryContract type.
        return RegisteredAppsPresenter(notificationRepository, accountsRepository, authenticatorSetupRepository, channelServiceErrorHandler, uiScheduler, analytics)
    }

}

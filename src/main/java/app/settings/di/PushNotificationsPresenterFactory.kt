/*
 * Builds the push notification settings presenter from the notification and account repositories,
 * error handling, UI scheduling and analytics.
 */
package app.settings.di

import account.settings.PushSettingsPresenter
import analytics.AnalyticsTracker
import app.error.DefaultErrorHandler
import app.notification2.NotificationRepository
import account.settings.NotificationSettingsPresenter
import accounts.AccountRepository
import io.reactivex.Scheduler

class PushNotificationsPresenterFactory {

    fun createPresenter(notificationRepository: NotificationRepository,
                        accountsRepository: AccountRepository,
                        errorHandler: DefaultErrorHandler,
                        uiScheduler: Scheduler,
                        analytics: AnalyticsTracker) : PushSettingsPresenter {
        // Each call returns a new NotificationSettingsPresenter exposed only as
        // PushSettingsPresenter, with the arguments passed through in the same order.
        return NotificationSettingsPresenter(notificationRepository, accountsRepository, errorHandler, uiScheduler, analytics)
    }
}

/*
 * Provides the accounts settings presenter as an AccountNotificationPresenter. It is bound to the
 * NotificationType given when the module is created, and it also receives the account and
 * notification repositories, the UI scheduler and the tracker.
 */
package app.notification.di

import accounts.AccountRepository
import app.notification2.NotificationRepository
import io.reactivex.Scheduler
import analytics.AnalyticsTracker
import au.com.valrevan.repository.notification.model.NotificationType
import app.notifications.AccountNotificationPresenter
import app.notifications.SettingsPresenter

class NotificationAccountsModule(private val mNotificationType: NotificationType) {

    fun provideNotificationAccountsPresenter(
            gcmModel: NotificationRepository,
            accountsRepository: AccountRepository,
            notificationRepository: NotificationRepository,
            uiScheduler: Scheduler,
            analytics: AnalyticsTracker
    ): SettingsPresenter {
        // gcmModel and notificationRepository have the same type, so only their position tells
        // them apart, and swapping them would still compile.
        return AccountNotificationPresenter(mNotificationType, gcmModel, accountsRepository, notificationRepository, uiScheduler, analytics)
    }
}

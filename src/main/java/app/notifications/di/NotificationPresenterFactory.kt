/*
 * Builds a NotificationHistoryPresenter by passing the repositories, both schedulers, analytics
 * and the error handler straight through, and reducing the StateSource to one boolean. That
 * boolean comes from isAllowed with the key of NOTIFICATION_HISTORY_TO_TRANSACTION_DETAILS and is
 * read once, at creation, so the presenter holds a fixed value.
 */
package app.notifications.di

import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.common.StateSource
import app.error.DefaultErrorHandler
import app.featureflags.FeatureFlag
import app.notification2.NotificationRepository
import app.notifications.presenter.NotificationHistoryPresenter
import io.reactivex.Scheduler

class NotificationPresenterFactory {

    fun createNotificationHistoryPresenter(notificationRepository: NotificationRepository,
                                           accountsRepository: AccountRepository,
                                           uiScheduler: Scheduler,
                                           ioScheduler: Scheduler,
                                           analytics: AnalyticsTracker,
                                           channelServiceErrorHandlerImpl: DefaultErrorHandler,
                                           featureFlagManager: StateSource): NotificationHistoryPresenter {
        // Arguments are positional, so their order must match the presenter's constructor;
        // uiScheduler and ioScheduler share a type and would still compile if swapped.
        return NotificationHistoryPresenter(notificationRepository, accountsRepository,
                uiScheduler, ioScheduler, analytics, channelServiceErrorHandlerImpl,
                featureFlagManager.isAllowed(FeatureFlag.NOTIFICATION_HISTORY_TO_TRANSACTION_DETAILS.key))
    }
}

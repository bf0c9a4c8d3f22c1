/*
 * Provides the settings presenter as a NotificationSettingsPresenter. Unlike the sibling
 * notification modules, it takes no NotificationType. It passes on the error handler along with
 * the repository, the UI scheduler and the tracker.
 */
package app.notification.di

import app.error.DefaultErrorHandler
import app.notification2.NotificationRepository
import io.reactivex.Scheduler
import analytics.AnalyticsTracker
import app.notifications.NotificationSelectionPresenter
import app.notifications.NotificationSettingsPresenter

class NotificationSettingsModule {

    fun provideNotificationSettingsPresenter(gcmModel: NotificationRepository, uiScheduler: Scheduler,
                                             channelServiceErrorHandler: DefaultErrorHandler,
                                             analytics: AnalyticsTracker)
            : NotificationSelectionPresenter {
        return NotificationSettingsPresenter(gcmModel, uiScheduler, channelServiceErrorHandler, analytics)
    }
}

/*
 * Provides the presenter for the customise screen by building a NotificationTypePresenterImpl. The
 * NotificationType is fixed when the module is created, and the repository, UI scheduler and
 * tracker come from the caller. One module instance therefore serves exactly one type.
 */
package app.notification.di

import app.notification2.NotificationRepository
import io.reactivex.Scheduler
import analytics.AnalyticsTracker
import au.com.valrevan.repository.notification.model.NotificationType
import app.notifications.NotificationTypePresenter
import app.notifications.NotificationTypePresenterImpl

class CustomiseNotificationModule(private val mNotificationType: NotificationType) {

    fun provideCustomiseNotificationPresenter(gcmModel: NotificationRepository, uiScheduler: Scheduler, analytics: AnalyticsTracker)
            : NotificationTypePresenter {
        return NotificationTypePresenterImpl(mNotificationType, gcmModel, uiScheduler, analytics)
    }
}

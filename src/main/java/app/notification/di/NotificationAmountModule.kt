/*
 * Provides the amount presenter as an AmountPresenter bound to the module's NotificationType. It
 * receives only the notification repository and the tracker, with no scheduler.
 */
package app.notification.di

import app.notification2.NotificationRepository
import analytics.AnalyticsTracker
import au.com.valrevan.repository.notification.model.NotificationType
import app.notifications.AmountPresenter
import app.notifications.BaseAmountPresenter

class NotificationAmountModule(private val mNotificationType: NotificationType) {

    fun provideNotificationAmountPresenter(gcmModel: NotificationRepository, analytics: AnalyticsTracker)
            : BaseAmountPresenter {
        return AmountPresenter(mNotificationType, gcmModel, analytics)
    }
}

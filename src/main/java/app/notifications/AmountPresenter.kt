/*
 * Shows and edits the amount threshold of one notification type. On attach it tracks a screen
 * view, shows the current amount rule's value as the title, and shows the type's display name.
 * updateAmount reads the title back, saves it through the repository and shows the returned type.
 */
package app.notifications

import analytics.AnalyticsTracker
import app.notification2.NotificationRepository
import app.notifications2.NotificationDetailView
import app.push.settings.PushCustomiseEvents
import au.com.valrevan.repository.notification.model.NotificationType

//region Constructor
class AmountPresenter(
    private val notificationType: NotificationType,
    private val gcmModel: NotificationRepository,
    private val analytics: AnalyticsTracker
) : BaseAmountPresenter() {

    //endregion

    //region Public
    override fun onAttach(view: NotificationDetailView) {
        super.onAttach(view)

        analytics.trackScreenView(PushCustomiseEvents.PushCustomiseAmountEvent())

        // The type must have an amount rule; without one, !! throws.
        val rule = gcmModel.getNotificationAmountRule(notificationType)!!
        view.showTitle(rule.value)
        view.showDetailMessage(notificationType.displayName)
    }

    override fun updateAmount() {
        if (!isViewAttached) return
        // A missing or empty title is saved as "0".
        val amount = view?.getTitle().orEmpty().ifEmpty { "0" }
        val updatedType = gcmModel.updateNotificationTypeAmount(notificationType, amount)
        view?.showNotificationDetail(updatedType)
    }

    //endregion
}

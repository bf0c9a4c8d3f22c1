/*
 * Handles the settings of a single NotificationType. On attach the view shows that type's detail.
 * Enabling either hands the choice to the view, when an amount rule exists, or updates at once,
 * while disabling always updates. Each update subscribes to the repository, delivers on the UI
 * scheduler, and shows progress and logs an analytics event at subscription.
 */
package app.notifications

import analytics.AnalyticsTracker
import app.notification2.NotificationRepository
import app.notifications2.NotificationTypeView
import app.push.settings.PushCustomiseEvents
import app.reactive.SwallowingSingleObserver
import au.com.valrevan.repository.notification.model.NotificationType
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class NotificationTypePresenterImpl(
    private val mNotificationType: NotificationType,
    private val mGcmModel: NotificationRepository,
    private val mUiScheduler: Scheduler,
    private val analytics: AnalyticsTracker
) : NotificationTypePresenter() {

    override fun enableNotification(notificationType: NotificationType) {
        // The rule is looked up for the type given to the constructor, not for the argument; when
        // a rule exists, the view takes the next step instead of an update.
        if (mGcmModel.getNotificationAmountRule(mNotificationType) != null) {
            view?.showNotificationTypeSelected(notificationType)
        } else {
            updateNotificationType(notificationType)
        }
    }

    private fun trackNotificationChange(type: NotificationType) {
        val rule = mGcmModel.getNotificationAmountRule(mNotificationType)
        // Null when there is no enabled-account rule, so the event gets null rather than zero.
        val currentAccountCount = mGcmModel.getNotificationEnabledAccountRule(mNotificationType)?.accountIds?.size
        analytics.trackEvent(
            PushCustomiseEvents.PushCategoryCustomisedEvent(
                type.category,
                currentAccountCount,
                rule?.value
            )
        )
    }

    override fun disableNotification(notificationType : NotificationType) {
        updateNotificationType(notificationType)
    }

    override fun onAttach(view: NotificationTypeView) {
        super.onAttach(view)
        view.showNotificationDetail(mNotificationType)
    }

    fun updateNotificationType(notificationType: NotificationType) {
        val single = mGcmModel.updateNotificationType(notificationType).observeOn(mUiScheduler)
        single.subscribe(object : SwallowingSingleObserver<List<NotificationType>>(analytics) {
            override fun onSuccess(list: List<NotificationType>) {
                view?.hideRefresh()
                view?.showError()
            }
            override fun onError(e: Throwable) {
                super.onError(e)
                view?.hideRefresh()
                view?.showUpdateFailed()
            }
            override fun onSubscribe(d: Disposable) {
                d.addToComposite()
                view?.showProgress()
                // Tracked at subscription, before any result arrives, so the event is logged
                // whether the update succeeds or fails.
                trackNotificationChange(notificationType)
            }
        })
    }
}

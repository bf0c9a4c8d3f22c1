/*
 * Lets a presenter drive a notification type screen: progress and loading, showing or opening a
 * NotificationType, and the error, update-failed and refresh-done states.
 */
package app.notifications2

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.notification.model.NotificationType

interface NotificationTypeView : MvpView {

    fun showProgress()

    fun hideLoading()

    fun showNotificationTypeSelected(notificationType: NotificationType)
    fun showNotificationDetail(notificationType: NotificationType)
    fun showError()
    fun showUpdateFailed()
    fun hideRefresh()
}

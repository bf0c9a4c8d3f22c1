package app.notifications.presenter

import au.com.valrevan.mvp.Presenter

import recycler.list.ListView

/**
 * Presents the notification history view and lets the user enable notifications.
 */
abstract class NotificationsPresenterBase : Presenter<ListView>()
{

    abstract fun enableNotifications()
    abstract fun refreshNotificationHistory()
    /**
     * Position is a list row index; the implementation below ignores out-of-range values.
     */
    abstract fun onClick(position: Int)
}

/*
 * Declares one callback that hands implementers a NotificationHistoryFragment.
 */
package app.notifications.di

import notifications.NotificationHistoryFragment

interface NotificationListener {

    fun onNotification(fragment: NotificationHistoryFragment)

}

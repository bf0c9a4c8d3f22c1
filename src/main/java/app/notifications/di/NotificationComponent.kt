/*
 * The companion's builder() returns the generated builder, on which an AppComponent must be set
 * before build() and inject.
 */
package app.notifications.di

import notifications.NotificationHistoryFragment

/**
 * Injects dependencies into [NotificationHistoryFragment].
 */
interface NotificationComponent {
    fun inject(fragment: NotificationHistoryFragment)

    companion object {
        fun builder(): DaggerNotificationComponent.Builder = DaggerNotificationComponent.builder()
    }
}

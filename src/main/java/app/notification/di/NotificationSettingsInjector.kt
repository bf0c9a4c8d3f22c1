/*
 * Declares the inject entry point that supplies a NotificationSettingsActivity with its
 * dependencies.
 */
package app.notification.di

import au.com.valrevan.gcm.view.activity.NotificationSettingsActivity

interface NotificationSettingsInjector {
    fun inject(fragment: NotificationSettingsActivity)
}

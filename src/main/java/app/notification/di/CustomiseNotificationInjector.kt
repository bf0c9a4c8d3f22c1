/*
 * Declares the inject entry point that supplies a CustomiseNotificationActivity with its
 * dependencies.
 */
package app.notification.di

import au.com.valrevan.gcm.view.activity.CustomiseNotificationActivity

interface CustomiseNotificationInjector {
    fun inject(activity: CustomiseNotificationActivity)
}

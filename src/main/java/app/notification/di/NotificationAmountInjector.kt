/*
 * Declares the inject entry point that supplies a NotificationAmountFragment with its
 * dependencies.
 */
package app.notification.di

import au.com.valrevan.gcm.view.fragment.NotificationAmountFragment

interface NotificationAmountInjector {
    fun inject(fragment: NotificationAmountFragment)
}

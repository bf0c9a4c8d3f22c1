/*
 * Declares the inject entry point that supplies a NotificationAccountsFragment with its
 * dependencies.
 */
package app.notification.di

import au.com.valrevan.gcm.view.fragment.NotificationAccountsFragment

interface NotificationAccountsInjector {
    fun inject(fragment: NotificationAccountsFragment)
}

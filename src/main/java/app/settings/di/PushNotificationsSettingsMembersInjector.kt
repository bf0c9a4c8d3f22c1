/*
 * Declares an injection hook that fills the members of PushNotificationsSettingsActivity.
 */
package app.settings.di

import au.com.valrevan.banking.settings.view.activity.PushNotificationsSettingsActivity

interface PushNotificationsSettingsMembersInjector {

    fun injectMembers(activity: PushNotificationsSettingsActivity)
}

/*
 * Declares an injection hook that fills the members of
 * PushNotificationAccountCategorySettingActivity.
 */
package app.settings.di

import au.com.valrevan.banking.settings.view.activity.PushNotificationAccountCategorySettingActivity

interface PushNotificationAccountCategorySettingMembersInjector {
    fun injectMembers(activity: PushNotificationAccountCategorySettingActivity)
}

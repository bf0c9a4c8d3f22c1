/*
 * Declares an injection hook that fills the members of SettingsActivity.
 */
package app.settings.di

import au.com.valrevan.banking.settings.view.activity.SettingsActivity

interface SettingsMembersInjector {
    fun injectMembers(activity: SettingsActivity)
}

/*
 * Declares an injection hook that fills the members of LocationServicesSettingsActivity.
 */
package app.settings.di

import au.com.valrevan.banking.settings.view.activity.LocationServicesSettingsActivity

interface LocationServicesSettingsMembersInjector {

    fun injectMembers(locationServicesActivity: LocationServicesSettingsActivity)
}

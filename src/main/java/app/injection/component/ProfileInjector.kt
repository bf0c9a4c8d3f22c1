/*
 * Declares one inject method that accepts a MacProfileActivity and returns nothing.
 */
package app.injection.component

import au.com.valrevan.profile.activity.MacProfileActivity

interface ProfileInjector {
    fun inject(activity: MacProfileActivity)
}

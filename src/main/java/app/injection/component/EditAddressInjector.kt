/*
 * Declares one inject method that accepts a MacEditAddressActivity and returns nothing.
 */
package app.injection.component

import au.com.valrevan.profile.activity.MacEditAddressActivity

interface EditAddressInjector {
    fun inject(activity: MacEditAddressActivity)
}

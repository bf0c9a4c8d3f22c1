/*
 * Declares one inject method that accepts a PhoneRegionActivity from app.mfa4 and returns nothing.
 */
package app.injection.component

import app.mfa4.PhoneRegionActivity

interface ResultInjector {

    fun inject(activity: PhoneRegionActivity)

}

/*
 * Declares one injection point, taking a ChangePinActivity.
 */
package app.changepin.di

import au.com.valrevan.changepin.view.activity.ChangePinActivity

interface ChangePinInjector {

    fun inject(changePinActivity: ChangePinActivity)

}

/*
 * Lets a component inject dependencies into a LocationServicesDialog.
 */
package app.onboarding

import app.location.ui.LocationServicesDialog

interface Injector {
    fun inject(activity: LocationServicesDialog)
}

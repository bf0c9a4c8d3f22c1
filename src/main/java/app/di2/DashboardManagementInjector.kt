package app.di2

import au.com.valrevan.dashboard.view.activity.DashboardManagementActivity

/**
 * Interface to expose injector used in [DashboardManagementActivity].
 */
interface DashboardManagementInjector {
    /**
     * The activity is created by the system, so its dependencies arrive by field injection, not by
     * constructor.
     */
    fun inject(activity: DashboardManagementActivity)
}

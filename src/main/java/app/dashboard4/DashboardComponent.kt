/*
 * Exposes AlertsFragment injection and a static entry point to DaggerDashboardComponent's builder.
 */
package app.dashboard4

import app.alerts2.AlertsFragment

/**
 * Injects dependencies into [AlertsFragment].
 */
interface DashboardComponent {
    fun inject(fragment: AlertsFragment)

    companion object {
        fun builder(): DaggerDashboardComponent.Builder = DaggerDashboardComponent.builder()
    }
}

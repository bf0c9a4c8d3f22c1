/*
 * Stores the selected TargetRoute as its route string in ObservablePreferences under one key, and
 * the route list is every TargetRoute constant. A read maps the stored string back to the first
 * constant with that route.
 */
package app.targetroute

import au.com.valrevan.repository.targetroute.model.TargetRoute
import app.common.ObservablePreferences
import app.core.ServerEnvironment

class TargetRouteStoreImpl(
        private val repository: ObservablePreferences,
        @Suppress("UnusedPrivateMember")
        private val environment: ServerEnvironment
) : TargetRouteStore {

    override fun clearSelectedRoute() {
        // No-op.
    }

    override fun listRoutes() =
            TargetRoute.values().toList()

    override fun getSelectedRoute(): TargetRoute {
        val selectedRoute = repository.getStoredValue(KEY_SELECTED_ROUTE) ?: TargetRoute.NONE.route
        // A stored string that no constant matches also gives NONE.
        return listRoutes().firstOrNull { it.route == selectedRoute } ?: TargetRoute.NONE
    }

    override fun setSelectedRoute(targetRoute: TargetRoute) {
        val routeName = targetRoute.route
        // A null route name removes the key rather than storing it, so the next read looks up
        // NONE's route.
        if (routeName != null) {
            repository.putString(KEY_SELECTED_ROUTE, routeName)
        } else {
            repository.remove(KEY_SELECTED_ROUTE)
        }
    }

    companion object {
        private const val KEY_SELECTED_ROUTE = "key_selected_route"
    }

}

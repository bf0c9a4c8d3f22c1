/*
 * Lists the TargetRoute choices and reads, sets and clears the selected one.
 */
package app.targetroute

import au.com.valrevan.repository.targetroute.model.TargetRoute

interface TargetRouteStore {

    fun listRoutes(): List<TargetRoute>
    fun getSelectedRoute(): TargetRoute
    fun setSelectedRoute(targetRoute: TargetRoute)
    fun clearSelectedRoute()

}

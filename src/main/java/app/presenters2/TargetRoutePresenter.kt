/*
 * Shows the store's target routes and records the one the user picks. onAttach fills an empty view
 * and passes the selected route's index. selectRoute re-reads listRoutes and stores the entry at
 * the given position.
 */
package app.presenters2

import app.targetroute.TargetRouteStore
import app.targets.view.TargetRouteView
import au.com.valrevan.repository.targetroute.model.TargetRoute

class TargetRoutePresenter(private val targetRouteRepository: TargetRouteStore) : BaseTargetRoutePresenter() {

    override fun selectRoute(position: Int) {
        targetRouteRepository.setSelectedRoute(targetRouteRepository.listRoutes()[position])
    }

    override fun onAttach(view: TargetRouteView) {
        super.onAttach(view)
        if (!view.hasRoutes()) {
            view.showTargetRoutes(targetRouteRepository.listRoutes())
            view.showCount(indexOfRoute(targetRouteRepository.getSelectedRoute()))
        }
    }

    private fun indexOfRoute(route: TargetRoute): Int {
        targetRouteRepository.listRoutes().forEachIndexed { index, item ->
            if (item === route) {
                return index
            }
        }
        throw IllegalArgumentException("Cannot find the position for target route: $route")
    }
}

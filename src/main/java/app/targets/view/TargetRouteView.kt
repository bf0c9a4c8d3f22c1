/*
 * Contract a presenter uses to show target routes and their count, and to check whether any are
 * shown.
 */
package app.targets.view

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.targetroute.model.TargetRoute

interface TargetRouteView : MvpView {

  fun showTargetRoutes(targetRoutes: List<TargetRoute>)

  fun showCount(count: Int)

  fun hasRoutes(): Boolean
}

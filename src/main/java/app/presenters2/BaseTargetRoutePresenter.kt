/*
 * Abstract TargetRouteView presenter adding a position-based route selection hook.
 */
package app.presenters2

import app.targets.view.TargetRouteView
import au.com.valrevan.mvp.Presenter

abstract class BaseTargetRoutePresenter : Presenter<TargetRouteView>() {

    abstract fun selectRoute(position: Int)
}

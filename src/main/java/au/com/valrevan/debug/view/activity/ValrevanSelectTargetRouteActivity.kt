package au.com.valrevan.debug.view.activity

import app.debug.menu.TargetRouteSelectActivity
import app.di2.DebugComponent
import app.util.getAppComponent

/**
 * Target route picker of the debug menu, injected through the debug component.
 */
class ValrevanSelectTargetRouteActivity : TargetRouteSelectActivity() {

    override fun injectComponent() {
        DebugComponent.builder()
            .applicationComponent(getAppComponent(this))
            .build()
            .injectSelectTargetRoute(this)
    }
}

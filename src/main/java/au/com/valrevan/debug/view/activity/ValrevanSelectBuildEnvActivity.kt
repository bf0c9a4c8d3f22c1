package au.com.valrevan.debug.view.activity

import app.debug.menu.EnvironmentSelectActivity
import app.di2.DebugComponent
import app.util.getAppComponent

/**
 * Build environment picker of the debug menu, injected through the debug component.
 */
class ValrevanSelectBuildEnvActivity : EnvironmentSelectActivity() {

    override fun injectComponent() {
        DebugComponent.builder()
            .applicationComponent(getAppComponent(this))
            .build()
            .injectSelectBuildEnv(this)
    }
}

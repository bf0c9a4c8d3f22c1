/*
 * Builds the debug component from the app component and injects the environment picker this class
 * extends, through injectComponent.
 */
package au.com.valrevan.debug.view.activity

import app.debug.menu.EnvironmentSelectActivity
import app.di2.DebugComponent
import app.util.getAppComponent

/**
 * Build environment picker Activity allowing dependency injection
 */
class ValrevanSelectBuildEnvActivity : EnvironmentSelectActivity() {

    override fun injectComponent() {
        DebugComponent.builder()
            .applicationComponent(getAppComponent(this))
            .build()
            .injectSelectBuildEnv(this)
    }
}

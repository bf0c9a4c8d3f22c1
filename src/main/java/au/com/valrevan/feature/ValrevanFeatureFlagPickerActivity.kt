package au.com.valrevan.feature

import app.debug.menu.FeatureFlagsActivity
import app.util.getAppComponent

/**
 * Feature flag picker Activity allowing dependency injection
 */
class ValrevanFeatureFlagPickerActivity : FeatureFlagsActivity() {

    /**
     * Pulls this activity's dependencies from the app-wide component.
     */
    override fun injectComponent() {
        getAppComponent(this).inject(this)
    }
}

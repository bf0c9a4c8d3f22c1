package app.resources

import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import app.common.StateSource
import app.navigation2.Navigator

/**
 * A LaunchTracker that marks every new screen secure (no screenshots, blank in the recent-apps
 * list) unless the feature flag named by screenshotFlagKey allows screenshots.
 */
class ScreenshotLaunchTracker(
    private val enabled: Boolean,
    private val featureFlagManager: StateSource,
    private val screenshotFlagKey: String,
    activityLauncher: Navigator
) : LaunchTracker() {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        if (enabled && !featureFlagManager.isAllowed(screenshotFlagKey)) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}

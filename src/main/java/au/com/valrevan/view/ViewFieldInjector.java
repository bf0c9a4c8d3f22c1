/*
 * Static setters that assign each dependency straight into a field of a BaseActivity; no method
 * checks for null or an existing value, so a later call replaces the earlier one.
 */
package au.com.valrevan.view;

import app.core.NtbSessionStore;
import app.core.ServerEnvironment;
import app.features.FeatureToggle;
import app.navigation2.Navigator;
import app.resources.LaunchTracker;
import analytics.AnalyticsTracker;

public final class ViewFieldInjector {

    /**
     * The app.navigation2 Navigator goes into activityLauncher, while the app.navigation Navigator
     * at injectNavigator goes into appNavigator; the two types are distinct and cannot be swapped.
     */
    public static void injectNavigator2(BaseActivity base, Navigator impl) {
        base.activityLauncher = impl;
    }

    public static void injectLaunchTracker(BaseActivity base, LaunchTracker impl) {
        base.launchTracker = impl;
    }

    public static void injectNavigator(BaseActivity base, app.navigation.Navigator impl) {
        base.appNavigator = impl;
    }

    /**
     * The FeatureToggle is stored in the configProvider field.
     */
    public static void injectFeatureToggle(BaseActivity base, FeatureToggle impl) {
        base.configProvider = impl;
    }

    public static void injectAnalyticsTracker(BaseActivity base, AnalyticsTracker impl) {
        base.mAnalytics = impl;
    }

    public static void injectServerEnvironment(BaseActivity base, ServerEnvironment impl) {
        base.mEnvironment = impl;
    }

    public static void injectSessionStore(BaseActivity base, NtbSessionStore impl) {
        base.mSessionManager = impl;
    }
}

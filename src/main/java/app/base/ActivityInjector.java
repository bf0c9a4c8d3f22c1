package app.base;

import analytics.AnalyticsTracker;
import base.BaseChildActivity;

public final class ActivityInjector {
    /**
     * The screen tracker is the analytics tracker, which also records screen views; it is written
     * straight into the activity's field, with no check.
     */
    public static void inject(BaseChildActivity instance, AnalyticsTracker screenTracker) {
        instance.mAnalytics = screenTracker;
    }
}

package injection;

import analytics.AnalyticsTracker;
import au.com.valrevan.banking.trip.view.activity.TripPlannerActivity;

public final class ActivityInjector {
    /**
     * The screen tracker is the analytics tracker, which also records screen views; it is written
     * straight into the activity's field, with no check.
     */
    public static void injectScreenTracker(TripPlannerActivity activity, AnalyticsTracker screenTracker) {
        activity.mAnalytics = screenTracker;
    }
}

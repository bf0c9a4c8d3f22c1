/*
 * Static setters that hand a CheckUserCountryWorker its AnalyticsTracker, StateSource and
 * TripDataSource. They check nothing, so a null argument is stored as given, and any order of
 * calls leaves the same result.
 */
package trip;

import analytics.AnalyticsTracker;
import app.common.StateSource;
import app.geofence.TripDataSource;
import au.com.valrevan.trip.worker.CheckUserCountryWorker;

/**
 * Each setter writes one field directly.
 */
public final class CheckUserCountryWorkerInjector {

    public static void setAnalytics(CheckUserCountryWorker instance, AnalyticsTracker tracker) {
        instance.analytics = tracker;
    }

    public static void setFeatureFlagManager(CheckUserCountryWorker instance, StateSource source) {
        instance.featureFlagManager = source;
    }

    public static void setTripRepository(CheckUserCountryWorker instance, TripDataSource source) {
        instance.tripRepository = source;
    }
}

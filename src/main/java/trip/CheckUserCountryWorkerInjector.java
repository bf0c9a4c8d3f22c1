package trip;

import analytics.AnalyticsTracker;
import app.common.StateSource;
import app.geofence.TripDataSource;
import au.com.valrevan.trip.worker.CheckUserCountryWorker;

/**
 * Each setter writes one field directly. setInterceptor fills analytics and setRepository
 * fills featureFlagManager.
 */
public final class CheckUserCountryWorkerInjector {

    public static void setInterceptor(CheckUserCountryWorker instance, AnalyticsTracker tracker) {
        instance.analytics = tracker;
    }

    public static void setRepository(CheckUserCountryWorker instance, StateSource source) {
        instance.featureFlagManager = source;
    }

    public static void setCountryChecker(CheckUserCountryWorker instance, TripDataSource source) {
        instance.tripRepository = source;
    }
}

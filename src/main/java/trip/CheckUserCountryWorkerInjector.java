package trip;

import analytics.AnalyticsTracker;
import app.common.StateSource;
import app.geofence.TripDataSource;
import au.com.valrevan.trip.worker.CheckUserCountryWorker;

/**
 * Each setter writes one field directly. setInterceptor fills analyticsTracker and setRepository
 * fills stateSource.
 */
public final class CheckUserCountryWorkerInjector {

    public static void setInterceptor(CheckUserCountryWorker instance, AnalyticsTracker tracker) {
        instance.analyticsTracker = tracker;
    }

    public static void setRepository(CheckUserCountryWorker instance, StateSource source) {
        instance.stateSource = source;
    }

    public static void setCountryChecker(CheckUserCountryWorker instance, TripDataSource source) {
        instance.tripDataSource = source;
    }
}

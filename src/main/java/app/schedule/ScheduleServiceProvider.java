/*
 * Builds a LocationPermissionPresenter by passing location consent, the analytics tracker and the
 * main-thread scheduler to the given factory's create.
 */
package app.schedule;

import analytics.AnalyticsTracker;
import app.location.LocationConsent;
import app.location.permission.LocationPermissionPresenter;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class ScheduleServiceProvider implements Provider {
    /**
     * A null result from create throws NullPointerException instead of being returned.
     */
    public static LocationPermissionPresenter provideScheduleService(LocationPermissionFlowFactory flowFactoryFactory, LocationConsent locationConsent, AnalyticsTracker analyticsTracker, Scheduler mainThreadScheduler) {
        return Preconditions.checkNotNullFromProvides(flowFactoryFactory.create(locationConsent, analyticsTracker, mainThreadScheduler));
    }

    public LocationPermissionPresenter get() {
        return null;
    }
}

package app.schedule;

import analytics.AnalyticsTracker;
import app.location.LocationConsent;
import app.schedule.service.ScheduleLocationFlowService;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class ScheduleServiceProvider implements Provider {
    /**
     * Delegates to the flow factory and throws NullPointerException if it returns null, so callers
     * never receive null.
     */
    public static ScheduleLocationFlowService provideScheduleService(LocationPermissionFlowFactory flowFactoryFactory, LocationConsent locationConsent, AnalyticsTracker analyticsTracker, Scheduler mainThreadScheduler) {
        return Preconditions.checkNotNullFromProvides(flowFactoryFactory.create(locationConsent, analyticsTracker, mainThreadScheduler));
    }

    public ScheduleLocationFlowService get() {
        return null;
    }
}

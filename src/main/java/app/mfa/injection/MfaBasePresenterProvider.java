/*
 * Builds the MfaBasePresenter through createKronosTimeUseCase, which takes two schedulers, the
 * analytics tracker and a time source in that order; MfaStepComponent passes the main scheduler
 * first and the IO scheduler second. A null result throws NullPointerException.
 */
package app.mfa.injection;

import javax.inject.Provider;

import io.reactivex.Scheduler;

import app.mfa2.MfaBasePresenter;
import analytics.AnalyticsTracker;
import app.time.TimeSource;
import dagger.internal.Preconditions;

public final class MfaBasePresenterProvider {
    public static MfaBasePresenter provide(KronosTimeFactory kronosTimeFactory, Scheduler schedulerProvider, Scheduler schedulerProvider2, AnalyticsTracker analyticsTracker, TimeSource timeSource) {
        return Preconditions.checkNotNullFromProvides(kronosTimeFactory.createKronosTimeUseCase(schedulerProvider, schedulerProvider2, analyticsTracker, timeSource));
    }
}

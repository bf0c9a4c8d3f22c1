package app.mfa.injection;

import javax.inject.Provider;

import io.reactivex.Scheduler;

import app.mfa2.MfaMethodPresenter;
import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;

/**
 * Obtains the method-switch presenter from the factory's createPreferenceClearer with the
 * scheduler and analytics tracker; a null result is rejected with NullPointerException.
 */
public final class MfaMethodPresenterProvider {
    public static MfaMethodPresenter provide(MfaChallengeFactory mfaChallengeFactory, Scheduler schedulerProvider, AnalyticsTracker analyticsTracker) {
        return Preconditions.checkNotNullFromProvides(mfaChallengeFactory.createPreferenceClearer(schedulerProvider, analyticsTracker));
    }
}

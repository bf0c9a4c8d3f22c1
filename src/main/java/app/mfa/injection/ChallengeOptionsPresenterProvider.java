/*
 * Obtains the challenge-options presenter from the factory's createEventTracker, passing the
 * scheduler and analytics tracker through unchanged. A null result is rejected with a
 * NullPointerException by checkNotNullFromProvides.
 */
package app.mfa.injection;

import javax.inject.Provider;

import analytics.AnalyticsTracker;
import app.mfa2.ChallengeOptionsBasePresenter;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class ChallengeOptionsPresenterProvider {
    public static ChallengeOptionsBasePresenter provide(MfaChallengeFactory mfaChallengeFactory, Scheduler schedulerProvider, AnalyticsTracker analyticsTracker) {
        return Preconditions.checkNotNullFromProvides(mfaChallengeFactory.createEventTracker(schedulerProvider, analyticsTracker));
    }
}

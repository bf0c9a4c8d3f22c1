/*
 * Obtains the challenge-preference presenter from the factory's createPreferenceWriter, passing
 * the scheduler and analytics tracker through unchanged. A null result is rejected with a
 * NullPointerException by checkNotNullFromProvides.
 */
package app.mfa.injection;

import javax.inject.Provider;

import analytics.AnalyticsTracker;
import app.mfa2.ChallengePreferenceBasePresenter;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class ChallengePreferencePresenterProvider {
    public static ChallengePreferenceBasePresenter provide(MfaChallengeFactory mfaChallengeFactory, Scheduler schedulerProvider, AnalyticsTracker analyticsTracker) {
        return Preconditions.checkNotNullFromProvides(mfaChallengeFactory.createPreferenceWriter(schedulerProvider, analyticsTracker));
    }
}

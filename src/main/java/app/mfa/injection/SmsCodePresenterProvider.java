/*
 * Obtains the SMS code presenter from the factory's createPreferenceLoader with the scheduler and
 * analytics tracker; a null result is rejected with NullPointerException.
 */
package app.mfa.injection;

import javax.inject.Provider;

import analytics.AnalyticsTracker;
import app.mfa2.SmsCodeBasePresenter;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class SmsCodePresenterProvider {
    public static SmsCodeBasePresenter provide(MfaChallengeFactory mfaChallengeFactory, Scheduler schedulerProvider, AnalyticsTracker analyticsTracker) {
        return Preconditions.checkNotNullFromProvides(mfaChallengeFactory.createPreferenceLoader(schedulerProvider, analyticsTracker));
    }
}

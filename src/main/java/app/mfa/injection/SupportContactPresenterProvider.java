/*
 * Obtains the support-contact presenter from the factory's createSupportPreferenceStore, passing
 * the scheduler, analytics tracker and support contact source through; a null result is rejected
 * with NullPointerException by checkNotNullFromProvides.
 */
package app.mfa.injection;

import javax.inject.Provider;

import io.reactivex.Scheduler;

import app.mfa2.SupportContactPresenter;
import analytics.AnalyticsTracker;
import contact.SupportContactSource;
import dagger.internal.Preconditions;

public final class SupportContactPresenterProvider {
    public static SupportContactPresenter provide(MfaChallengeFactory mfaChallengeFactory, Scheduler schedulerProvider, AnalyticsTracker analyticsTracker, SupportContactSource supportContactSource) {
        return Preconditions.checkNotNullFromProvides(mfaChallengeFactory.createSupportPreferenceStore(schedulerProvider, analyticsTracker, supportContactSource));
    }
}

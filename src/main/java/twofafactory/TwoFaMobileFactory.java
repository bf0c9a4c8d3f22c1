/*
 * Provider method that gets the BaseMobileVerificationPresenter from TwoFaQuestionsFactory,
 * passing through the scheduler, the MFA repository and the analytics tracker.
 */
package twofafactory;

import analytics.AnalyticsTracker;
import app.mfa.MfaRepository;
import app.twofa.presenter.BaseMobileVerificationPresenter;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import twofa.factory.TwoFaQuestionsFactory;

/**
 * Provides the mobile verification presenter from TwoFaQuestionsFactory.
 */
public final class TwoFaMobileFactory {
    public static BaseMobileVerificationPresenter createPresenter(TwoFaQuestionsFactory twoFaQuestionsFactory, Scheduler scheduler, MfaRepository mfaRepository, AnalyticsTracker analytics) {
        // checkNotNullFromProvides throws on a null result, so no null presenter is provided.
        return Preconditions.checkNotNullFromProvides(twoFaQuestionsFactory.createPresenter(scheduler, mfaRepository, analytics));
    }
}

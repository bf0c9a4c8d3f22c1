/*
 * Provider method that gets the BaseMfaPresenter from TwoFaRouteFactory, passing the scheduler,
 * both repositories and the analytics tracker through in order.
 */
package twofafactory;

import analytics.AnalyticsTracker;
import app.mfa.MfaRepository;
import app.twofa.presenter.BaseMfaPresenter;
import app.twofa.repository.TwoFaRepository;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import twofa.factory.TwoFaRouteFactory;

/**
 * Provides the 2FA start presenter from TwoFaRouteFactory.
 */
public final class MfaFactory {
    public static BaseMfaPresenter createPresenter(TwoFaRouteFactory twoFaRouteFactory, Scheduler scheduler, TwoFaRepository twoFaRepository, MfaRepository mfaRepository, AnalyticsTracker analytics) {
        // checkNotNullFromProvides throws if the factory returns null, so no null presenter is
        // provided.
        return Preconditions.checkNotNullFromProvides(twoFaRouteFactory.createPresenter(scheduler, twoFaRepository, mfaRepository, analytics));
    }
}

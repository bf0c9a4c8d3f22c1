/*
 * Provider method that gets the BaseEmailPresenter from TwoFaInitialFactory, passing through the
 * scheduler, the user repository and the analytics tracker.
 */
package twofafactory;

import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.twofa.presenter.BaseEmailPresenter;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import twofa.factory.TwoFaInitialFactory;

/**
 * Provides the email registration presenter from TwoFaInitialFactory.
 */
public final class TwoFaEmailFactory {
    public static BaseEmailPresenter createPresenter(TwoFaInitialFactory twoFaInitialFactory, Scheduler scheduler, UserRepository userModel, AnalyticsTracker analytics) {
        // checkNotNullFromProvides throws on a null result, so no null presenter is provided.
        return Preconditions.checkNotNullFromProvides(twoFaInitialFactory.createPresenter(scheduler, userModel, analytics));
    }
}

/*
 * Provider method that gets the BaseTwoFaPresenter from TwoFaStatusFactory. It passes through the
 * scheduler, the 2FA repository, the token provider named rsaRepository, the analytics tracker and
 * the user repository.
 */
package twofafactory;

import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.token.TokenProvider;
import app.twofa.presenter.BaseTwoFaPresenter;
import app.twofa.repository.TwoFaRepository;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import twofa.factory.TwoFaStatusFactory;

/**
 * Provides the 2FA status presenter from TwoFaStatusFactory.
 */
public final class TwoFaBaseFactory {
    public static BaseTwoFaPresenter createPresenter(TwoFaStatusFactory twoFaStatusFactory, Scheduler scheduler, TwoFaRepository twoFaRepository, TokenProvider rsaRepository, AnalyticsTracker analytics, UserRepository userRepository) {
        // checkNotNullFromProvides throws if the factory returns null, so no null presenter is
        // provided.
        return Preconditions.checkNotNullFromProvides(twoFaStatusFactory.createPresenter(scheduler, twoFaRepository, rsaRepository, analytics, userRepository));
    }
}

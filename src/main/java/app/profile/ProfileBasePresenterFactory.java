package app.profile;

import javax.inject.Provider;

import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.editaddress.presenter.ProfileBasePresenter;
import app.error.DefaultErrorHandler;
import app.token.TokenProvider;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class ProfileBasePresenterFactory implements Provider {
    /**
     * Only the io scheduler is passed here. A null presenter from the factory throws
     * NullPointerException rather than being injected.
     */
    public static ProfileBasePresenter provideFactory(AccountEmailFactory instance, UserRepository userRepository, AccountRepository accountRepository, Scheduler ioScheduler, DefaultErrorHandler errorHandler, AnalyticsTracker analytics, TokenProvider tokenProvider) {
        return Preconditions.checkNotNullFromProvides(instance.createPresenter(userRepository, accountRepository, ioScheduler, errorHandler, analytics, tokenProvider));
    }
}

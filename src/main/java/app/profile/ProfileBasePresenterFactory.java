/*
 * Supplies a ProfileBasePresenter. Each get() resolves six Providers and passes the values, with
 * the AccountEmailFactory module, to the static provideFactory. That method calls createPresenter
 * and throws NullPointerException on a null result. Only an io Scheduler is involved, so no two
 * parameters share a declared type.
 */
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

/**
 * Declared against the raw Provider type; get() narrows the return to ProfileBasePresenter.
 */
public final class ProfileBasePresenterFactory implements Provider {
    private final AccountEmailFactory module;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<AccountRepository> accountRepositoryProvider;

    private final Provider<Scheduler> ioSchedulerProvider;

    private final Provider<DefaultErrorHandler> errorHandlerProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<TokenProvider> tokenProviderProvider;

    /**
     * Keeps references only; null arguments are not checked here and fail later inside get().
     */
    public ProfileBasePresenterFactory(AccountEmailFactory module, Provider<UserRepository> userRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<DefaultErrorHandler> errorHandlerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<TokenProvider> tokenProviderProvider) {
        this.module = module;
        this.userRepositoryProvider = userRepositoryProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.analyticsProvider = analyticsProvider;
        this.tokenProviderProvider = tokenProviderProvider;
    }

    @Override
    public ProfileBasePresenter get() {
        // Queries each Provider left to right on every call and keeps nothing, so each call
        // returns whatever createPresenter gives for freshly resolved values.
        return provideFactory(module, userRepositoryProvider.get(), accountRepositoryProvider.get(), ioSchedulerProvider.get(), errorHandlerProvider.get(), analyticsProvider.get(), tokenProviderProvider.get());
    }

    /**
     * Usable without an instance when the values are already at hand.
     */
    public static ProfileBasePresenter provideFactory(AccountEmailFactory instance, UserRepository userRepository, AccountRepository accountRepository, Scheduler ioScheduler, DefaultErrorHandler errorHandler, AnalyticsTracker analytics, TokenProvider tokenProvider) {
        return Preconditions.checkNotNullFromProvides(instance.createPresenter(userRepository, accountRepository, ioScheduler, errorHandler, analytics, tokenProvider));
    }
}

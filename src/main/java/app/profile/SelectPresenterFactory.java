/*
 * Supplies a SelectPresenter from an UpdatePhoneFactory module. get() resolves five Providers and
 * passes the values to the static provideFactory, which calls createPresenter and throws
 * NullPointerException if it returns null. With a single Scheduler and no repeated parameter
 * types, the compiler enforces the argument order.
 */
package app.profile;

import javax.inject.Provider;

import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.editaddress.presenter.SelectPresenter;
import app.error.DefaultErrorHandler;
import app.token.TokenProvider;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Raw Provider implementation; the covariant get() returns SelectPresenter to callers typed
 * against this class.
 */
public final class SelectPresenterFactory implements Provider {
    private final UpdatePhoneFactory module;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<Scheduler> ioSchedulerProvider;

    private final Provider<DefaultErrorHandler> errorHandlerProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<TokenProvider> tokenProviderProvider;

    /**
     * Only stores references; there is no null check, so a missing Provider shows up at get().
     */
    public SelectPresenterFactory(UpdatePhoneFactory module, Provider<UserRepository> userRepositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<DefaultErrorHandler> errorHandlerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<TokenProvider> tokenProviderProvider) {
        this.module = module;
        this.userRepositoryProvider = userRepositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.analyticsProvider = analyticsProvider;
        this.tokenProviderProvider = tokenProviderProvider;
    }

    @Override
    public SelectPresenter get() {
        // Providers are queried left to right on each call, with no caching in this class.
        return provideFactory(module, userRepositoryProvider.get(), ioSchedulerProvider.get(), errorHandlerProvider.get(), analyticsProvider.get(), tokenProviderProvider.get());
    }

    public static SelectPresenter provideFactory(UpdatePhoneFactory instance, UserRepository userRepository, Scheduler ioScheduler, DefaultErrorHandler errorHandler, AnalyticsTracker analytics, TokenProvider tokenProvider) {
        return Preconditions.checkNotNullFromProvides(instance.createPresenter(userRepository, ioScheduler, errorHandler, analytics, tokenProvider));
    }
}

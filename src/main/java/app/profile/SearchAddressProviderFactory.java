/*
 * Supplies an EmailListPresenter from an AddressSearchFactory module. The constructor keeps one
 * Provider per dependency. get() resolves all nine in argument order and hands them to the static
 * provideSearchAddress, which forwards them to createPresenter and rejects a null result. The same
 * static method serves both get() and direct callers that already hold resolved values.
 */
package app.profile;

import android.content.Context;

import au.com.valrevan.repository.profile.model.SearchAddressRepository;

import javax.inject.Provider;

import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.editaddress.presenter.EmailListPresenter;
import app.error.DefaultErrorHandler;
import app.token.TokenProvider;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Implements the raw Provider type, so a caller holding it as a plain Provider sees get() return
 * Object; typed against this class, it returns EmailListPresenter.
 */
public final class SearchAddressProviderFactory implements Provider {
    private final AddressSearchFactory module;

    private final Provider<Context> contextProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    /**
     * Feeds the ioScheduler slot, while mainSchedulerProvider below feeds mainScheduler; both
     * produce Scheduler, so wiring them crosswise would still compile.
     */
    private final Provider<Scheduler> ioSchedulerProvider;

    private final Provider<Scheduler> mainSchedulerProvider;

    private final Provider<DefaultErrorHandler> errorHandlerProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<AccountRepository> accountRepositoryProvider;

    private final Provider<SearchAddressRepository> searchAddressRepositoryProvider;

    private final Provider<TokenProvider> tokenProviderProvider;

    /**
     * No argument is checked here; a null Provider causes NullPointerException only when get()
     * runs.
     */
    public SearchAddressProviderFactory(AddressSearchFactory module, Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<DefaultErrorHandler> errorHandlerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<SearchAddressRepository> searchAddressRepositoryProvider, Provider<TokenProvider> tokenProviderProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.analyticsProvider = analyticsProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.searchAddressRepositoryProvider = searchAddressRepositoryProvider;
        this.tokenProviderProvider = tokenProviderProvider;
    }

    @Override
    public EmailListPresenter get() {
        // Each call queries all nine Providers left to right, and this class caches none of the
        // results.
        return provideSearchAddress(module, contextProvider.get(), userRepositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get(), errorHandlerProvider.get(), analyticsProvider.get(), accountRepositoryProvider.get(), searchAddressRepositoryProvider.get(), tokenProviderProvider.get());
    }

    /**
     * ioScheduler and mainScheduler are both Scheduler and go through in this order, which the compiler
     * cannot verify. A null presenter from createPresenter throws NullPointerException.
     */
    public static EmailListPresenter provideSearchAddress(AddressSearchFactory instance, Context context, UserRepository userRepository, Scheduler ioScheduler, Scheduler mainScheduler, DefaultErrorHandler errorHandler, AnalyticsTracker analytics, AccountRepository accountRepository, SearchAddressRepository searchAddressRepository, TokenProvider tokenProvider) {
        // Forwards the resolved values to createPresenter in the order received.
        return Preconditions.checkNotNullFromProvides(instance.createPresenter(context, userRepository, ioScheduler, mainScheduler, errorHandler, analytics, accountRepository, searchAddressRepository, tokenProvider));
    }
}

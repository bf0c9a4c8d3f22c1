/*
 * Adapts ServiceFactory's presenter binding to a javax.inject.Provider, so the graph can request a
 * TaxFileNumberPresenter on demand. Construction only stores the providers. Each get() resolves
 * them in field order and passes the values to the static providePresenter, which forwards them to
 * the module and rejects a null result. The static form lets callers that already hold the values
 * skip the providers. No result is kept between calls.
 */
package app.di5;

import android.content.Context;
import app.auth.UserRepository;
import app.account.UserAccountManager;
import auth.errors.ErrorMessageHandler;
import app.location.LocationConsent;
import app.mfa.MfaRepository;
import app.ntb.presenter.TaxFileNumberPresenter;
import app.token.TokenProvider;
import analytics.AnalyticsTracker;
import app.common.PinValidator;
import app.twofa.repository.TwoFaRepository;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import whatsnew.data.WhatsNewRepository;

import javax.inject.Provider;

/**
 * Builds a TaxFileNumberPresenter through ServiceFactory.provideNtbPresenter from the module and twelve
 * providers.
 */
public final class SearchAddressPresenterProvider implements Provider<TaxFileNumberPresenter> {

    /**
     * The module whose provideNtbPresenter builds the presenter. It is passed unchanged to
     * providePresenter on each get().
     */
    private final ServiceFactory module;
    private final Provider<Context> contextProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<WhatsNewRepository> whatsNewRepositoryProvider;
    private final Provider<LocationConsent> locationConsentProvider;
    private final Provider<UserAccountManager> userAccountManagerProvider;
    /**
     * Unlike the other fields, this name has no Provider suffix, yet it is a Provider of
     * TokenProvider and is read with get() like the rest.
     */
    private final Provider<TokenProvider> tokenProvider;
    private final Provider<MfaRepository> mfaRepositoryProvider;
    private final Provider<TwoFaRepository> twoFaRepositoryProvider;
    /**
     * The only Scheduler in this factory. It reaches provideNtbPresenter as the ninth value.
     */
    private final Provider<Scheduler> uiSchedulerProvider;
    private final Provider<ErrorMessageHandler> errorMessageHandlerProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    /**
     * Read last in get(), matching its last place in providePresenter.
     */
    private final Provider<PinValidator> pinValidatorProvider;

    /**
     * Stores the module and providers without calling them, so constructing this class resolves
     * nothing. A null provider fails only when get() reads it.
     */
    public SearchAddressPresenterProvider(ServiceFactory module,
                                   Provider<Context> contextProvider,
                                   Provider<UserRepository> userRepositoryProvider,
                                   Provider<WhatsNewRepository> whatsNewRepositoryProvider,
                                   Provider<LocationConsent> locationConsentProvider,
                                   Provider<UserAccountManager> userAccountManagerProvider,
                                   Provider<TokenProvider> tokenProvider,
                                   Provider<MfaRepository> mfaRepositoryProvider,
                                   Provider<TwoFaRepository> twoFaRepositoryProvider,
                                   Provider<Scheduler> uiSchedulerProvider,
                                   Provider<ErrorMessageHandler> errorMessageHandlerProvider,
                                   Provider<AnalyticsTracker> analyticsProvider,
                                   Provider<PinValidator> pinValidatorProvider) {
        // The assignments follow the parameter order, which also matches the get() call and
        // providePresenter's parameter list.
        this.module = module;
        this.contextProvider = contextProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.whatsNewRepositoryProvider = whatsNewRepositoryProvider;
        this.locationConsentProvider = locationConsentProvider;
        this.userAccountManagerProvider = userAccountManagerProvider;
        this.tokenProvider = tokenProvider;
        this.mfaRepositoryProvider = mfaRepositoryProvider;
        this.twoFaRepositoryProvider = twoFaRepositoryProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.errorMessageHandlerProvider = errorMessageHandlerProvider;
        this.analyticsProvider = analyticsProvider;
        this.pinValidatorProvider = pinValidatorProvider;
    }

    /**
     * Same parameters and order as the constructor. Any change must be mirrored there, in get()
     * and in providePresenter.
     */
    public static SearchAddressPresenterProvider create(ServiceFactory module,
                                                 Provider<Context> contextProvider,
                                                 Provider<UserRepository> userRepositoryProvider,
                                                 Provider<WhatsNewRepository> whatsNewRepositoryProvider,
                                                 Provider<LocationConsent> locationConsentProvider,
                                                 Provider<UserAccountManager> userAccountManagerProvider,
                                                 Provider<TokenProvider> tokenProvider,
                                                 Provider<MfaRepository> mfaRepositoryProvider,
                                                 Provider<TwoFaRepository> twoFaRepositoryProvider,
                                                 Provider<Scheduler> uiSchedulerProvider,
                                                 Provider<ErrorMessageHandler> errorMessageHandlerProvider,
                                                 Provider<AnalyticsTracker> analyticsProvider,
                                                 Provider<PinValidator> pinValidatorProvider) {
        // Returns a new factory on each call. Two factories built from the same providers do not
        // share results.
        return new SearchAddressPresenterProvider(module, contextProvider, userRepositoryProvider, whatsNewRepositoryProvider, locationConsentProvider, userAccountManagerProvider, tokenProvider, mfaRepositoryProvider, twoFaRepositoryProvider, uiSchedulerProvider, errorMessageHandlerProvider, analyticsProvider, pinValidatorProvider);
    }

    /**
     * This static form builds the presenter from plain values without wrapping them in providers.
     * Arguments reach instance.provideNtbPresenter in declared order, and the result is checked with
     * checkNotNullFromProvides.
     */
    public static TaxFileNumberPresenter providePresenter(ServiceFactory instance,
                                                   Context context, UserRepository userRepository, WhatsNewRepository whatsNewRepository,
                                                   LocationConsent locationConsent, UserAccountManager userAccountManager, TokenProvider tokenProvider,
                                                   MfaRepository mfaRepository,
                                                   TwoFaRepository twoFaRepository, Scheduler uiScheduler, ErrorMessageHandler errorMessageHandler,
                                                   AnalyticsTracker analytics, PinValidator pinValidator) {
        // checkNotNullFromProvides throws NullPointerException if provideNtbPresenter returns
        // null, so a missing presenter fails when it is requested.
        return Preconditions.checkNotNullFromProvides(instance.provideNtbPresenter(context, userRepository, whatsNewRepository, locationConsent, userAccountManager, tokenProvider, mfaRepository, twoFaRepository, uiScheduler, errorMessageHandler, analytics, pinValidator));
    }

    /**
     * All twelve providers are resolved left to right before the module runs, and an exception
     * from any of them stops the call. Nothing is cached, so each get() makes one new module call.
     */
    @Override
    public TaxFileNumberPresenter get() {
        return providePresenter(module,
                contextProvider.get(), userRepositoryProvider.get(), whatsNewRepositoryProvider.get(), locationConsentProvider.get(), userAccountManagerProvider.get(), tokenProvider.get(), mfaRepositoryProvider.get(), twoFaRepositoryProvider.get(), uiSchedulerProvider.get(), errorMessageHandlerProvider.get(), analyticsProvider.get(),pinValidatorProvider.get());
    }

}

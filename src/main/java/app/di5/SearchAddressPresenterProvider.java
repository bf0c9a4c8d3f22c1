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
     * Each field matches a create argument by position, not by name. settingsProvider supplies the
     * UserRepository, clockProvider the LocationConsent and cryptoProvider the UserAccountManager.
     */
    private final ServiceFactory module;
    private final Provider<Context> contextProvider;
    private final Provider<UserRepository> settingsProvider;
    private final Provider<WhatsNewRepository> repositoryProvider;
    private final Provider<LocationConsent> clockProvider;
    private final Provider<UserAccountManager> cryptoProvider;
    private final Provider<TokenProvider> analyticsProvider;
    private final Provider<MfaRepository> featureFlagProvider;
    private final Provider<TwoFaRepository> logProvider;
    private final Provider<Scheduler> dispatcherProvider;
    private final Provider<ErrorMessageHandler> preferencesProvider;
    private final Provider<AnalyticsTracker> configProvider;
    private final Provider<PinValidator> formatterProvider;

    public SearchAddressPresenterProvider(ServiceFactory module,
                                   Provider<Context> contextProvider,
                                   Provider<UserRepository> settingsProvider,
                                   Provider<WhatsNewRepository> repositoryProvider,
                                   Provider<LocationConsent> clockProvider,
                                   Provider<UserAccountManager> cryptoProvider,
                                   Provider<TokenProvider> analyticsProvider,
                                   Provider<MfaRepository> featureFlagProvider,
                                   Provider<TwoFaRepository> logProvider,
                                   Provider<Scheduler> dispatcherProvider,
                                   Provider<ErrorMessageHandler> preferencesProvider,
                                   Provider<AnalyticsTracker> configProvider,
                                   Provider<PinValidator> formatterProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.clockProvider = clockProvider;
        this.cryptoProvider = cryptoProvider;
        this.analyticsProvider = analyticsProvider;
        this.featureFlagProvider = featureFlagProvider;
        this.logProvider = logProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.preferencesProvider = preferencesProvider;
        this.configProvider = configProvider;
        this.formatterProvider = formatterProvider;
    }

    /**
     * Does the same as the constructor and adds no checks. A null provider shows up only when
     * get() dereferences it.
     */
    public static SearchAddressPresenterProvider create(ServiceFactory module,
                                                 Provider<Context> contextProvider,
                                                 Provider<UserRepository> settingsProvider,
                                                 Provider<WhatsNewRepository> repositoryProvider,
                                                 Provider<LocationConsent> clockProvider,
                                                 Provider<UserAccountManager> cryptoProvider,
                                                 Provider<TokenProvider> analyticsProvider,
                                                 Provider<MfaRepository> featureFlagProvider,
                                                 Provider<TwoFaRepository> logProvider,
                                                 Provider<Scheduler> dispatcherProvider,
                                                 Provider<ErrorMessageHandler> preferencesProvider,
                                                 Provider<AnalyticsTracker> configProvider,
                                                 Provider<PinValidator> formatterProvider) {
        return new SearchAddressPresenterProvider(module, contextProvider, settingsProvider, repositoryProvider, clockProvider, cryptoProvider, analyticsProvider, featureFlagProvider, logProvider, dispatcherProvider, preferencesProvider, configProvider, formatterProvider);
    }

    /**
     * This static form builds the presenter from plain values without wrapping them in providers.
     * Arguments reach instance.provideNtbPresenter in declared order, and the result is checked with
     * checkNotNullFromProvides.
     */
    public static TaxFileNumberPresenter providePresenter(ServiceFactory instance,
                                                   Context context, UserRepository userRepository, WhatsNewRepository repository,
                                                   LocationConsent clock, UserAccountManager crypto, TokenProvider analytics,
                                                   MfaRepository featureFlag,
                                                   TwoFaRepository log, Scheduler dispatcher, ErrorMessageHandler preferences,
                                                   AnalyticsTracker config, PinValidator formatter) {
        return Preconditions.checkNotNullFromProvides(instance.provideNtbPresenter(context, userRepository, repository, clock, crypto, analytics, featureFlag, log, dispatcher, preferences, config, formatter));
    }

    @Override
    public TaxFileNumberPresenter get() {
        // Every call queries all twelve providers and calls module.create again. Nothing is cached
        // here, so any reuse of instances depends on the providers and the module.
        return providePresenter(module,
                contextProvider.get(), settingsProvider.get(), repositoryProvider.get(), clockProvider.get(), cryptoProvider.get(), analyticsProvider.get(), featureFlagProvider.get(), logProvider.get(), dispatcherProvider.get(), preferencesProvider.get(), configProvider.get(),formatterProvider.get());
    }

}

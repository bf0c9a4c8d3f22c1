/*
 * Produces a TaxFileNumberPresenter from ServiceFactory.provideNtbPresenter. The constructor or
 * create() keeps a ServiceFactory and twelve dependency providers. Each get() resolves every
 * provider once and hands the values to the static provideNtbPresenter, which forwards them to the
 * module and rejects a null result. Nothing is cached here, so every get() asks the module again
 * and re-reads all twelve providers.
 */
package app.di5;

import android.content.Context;
import analytics.AnalyticsTracker;
import app.account.UserAccountManager;
import app.auth.UserRepository;
import app.common.PinValidator;
import app.location.LocationConsent;
import app.mfa.MfaRepository;
import app.ntb.presenter.TaxFileNumberPresenter;
import app.token.TokenProvider;
import app.twofa.repository.TwoFaRepository;
import auth.errors.ErrorMessageHandler;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import whatsnew.data.WhatsNewRepository;

import javax.inject.Provider;

public final class OnBoardingPresenterFactory implements Provider<TaxFileNumberPresenter> {
    /**
     * Receives only resolved values, never the providers, and is asked again on every get().
     */
    private final ServiceFactory module;
    private final Provider<Context> contextProvider;
    private final Provider<UserAccountManager> userAccountManagerProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<LocationConsent> locationConsentProvider;
    private final Provider<MfaRepository> mfaRepositoryProvider;
    /**
     * A Provider<TokenProvider>. Its value is passed to provideNtbPresenter as the rsaRepository
     * argument.
     */
    private final Provider<TokenProvider> tokenProvider;
    private final Provider<TwoFaRepository> twoFaRepositoryProvider;
    private final Provider<WhatsNewRepository> whatsNewRepositoryProvider;
    /**
     * The only Scheduler dependency, passed as uiScheduler.
     */
    private final Provider<Scheduler> uiSchedulerProvider;
    private final Provider<ErrorMessageHandler> errorMessageHandlerProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    /**
     * Read last in get(). Its value becomes the pinSetupUtil argument.
     */
    private final Provider<PinValidator> pinValidatorProvider;

    /**
     * Parameters follow the field list, which is not the order provideNtbPresenter expects. get()
     * does the reordering.
     */
    public OnBoardingPresenterFactory(ServiceFactory module, Provider<Context> contextProvider, Provider<UserAccountManager> userAccountManagerProvider, Provider<UserRepository> userRepositoryProvider, Provider<LocationConsent> locationConsentProvider, Provider<MfaRepository> mfaRepositoryProvider, Provider<TokenProvider> tokenProvider, Provider<TwoFaRepository> twoFaRepositoryProvider, Provider<WhatsNewRepository> whatsNewRepositoryProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorMessageHandler> errorMessageHandlerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<PinValidator> pinValidatorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.userAccountManagerProvider = userAccountManagerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.locationConsentProvider = locationConsentProvider;
        this.mfaRepositoryProvider = mfaRepositoryProvider;
        this.tokenProvider = tokenProvider;
        this.twoFaRepositoryProvider = twoFaRepositoryProvider;
        this.whatsNewRepositoryProvider = whatsNewRepositoryProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.errorMessageHandlerProvider = errorMessageHandlerProvider;
        this.analyticsProvider = analyticsProvider;
        this.pinValidatorProvider = pinValidatorProvider;
    }

    /**
     * Same result as the constructor, exposed as a static method for code that creates factories
     * through create().
     */
    public static OnBoardingPresenterFactory create(ServiceFactory module, Provider<Context> contextProvider, Provider<UserAccountManager> userAccountManagerProvider, Provider<UserRepository> userRepositoryProvider, Provider<LocationConsent> locationConsentProvider, Provider<MfaRepository> mfaRepositoryProvider, Provider<TokenProvider> tokenProvider, Provider<TwoFaRepository> twoFaRepositoryProvider, Provider<WhatsNewRepository> whatsNewRepositoryProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorMessageHandler> errorMessageHandlerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<PinValidator> pinValidatorProvider) {
        return new OnBoardingPresenterFactory(module, contextProvider, userAccountManagerProvider, userRepositoryProvider, locationConsentProvider, mfaRepositoryProvider, tokenProvider, twoFaRepositoryProvider, whatsNewRepositoryProvider, uiSchedulerProvider, errorMessageHandlerProvider, analyticsProvider, pinValidatorProvider);
    }

    /**
     * Expects context, UserRepository, WhatsNewRepository, LocationConsent, UserAccountManager,
     * TokenProvider, MfaRepository, TwoFaRepository, Scheduler, ErrorMessageHandler,
     * AnalyticsTracker and PinValidator in that order. Each type is distinct, so a misplaced
     * argument fails to compile instead of being swapped silently.
     */
    public static TaxFileNumberPresenter provideNtbPresenter(ServiceFactory instance, Context context, UserRepository userModel, WhatsNewRepository whatsNewRepository, LocationConsent locationPermissionRepository, UserAccountManager userAccountRepository, TokenProvider rsaRepository, MfaRepository mfaRepository, TwoFaRepository twoFaRepository, Scheduler uiScheduler, ErrorMessageHandler errorHandler, AnalyticsTracker analytics, PinValidator pinSetupUtil) {
        return Preconditions.checkNotNullFromProvides(instance.provideNtbPresenter(context, userModel, whatsNewRepository, locationPermissionRepository, userAccountRepository, rsaRepository, mfaRepository, twoFaRepository, uiScheduler, errorHandler, analytics, pinSetupUtil));
    }

    @Override
    public TaxFileNumberPresenter get() {
        // Providers are called in argument order: contextProvider first, pinValidatorProvider
        // last. userRepositoryProvider is read before userAccountManagerProvider, although the
        // fields are stored the other way round. If one provider throws, those after it are not
        // called.
        return provideNtbPresenter(module, contextProvider.get(), userRepositoryProvider.get(), whatsNewRepositoryProvider.get(), locationConsentProvider.get(), userAccountManagerProvider.get(), tokenProvider.get(), mfaRepositoryProvider.get(), twoFaRepositoryProvider.get(), uiSchedulerProvider.get(), errorMessageHandlerProvider.get(), analyticsProvider.get(), pinValidatorProvider.get());
    }
}

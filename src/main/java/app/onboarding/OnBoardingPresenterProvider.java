/*
 * Creates the onboarding BasePinSetupPresenter from a PresenterModule and eight dependencies. The
 * instance method get() resolves each stored Provider at call time and forwards the values to the
 * static provide(). OnBoardingComponent also calls provide() directly, with values read from its
 * AppComponent, and both paths end in PresenterModule.createPresenter.
 */
package app.onboarding;

import app.account.UserAccountManager;
import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import dagger.internal.Preconditions;
import auth.errors.ErrorMessageHandler;
import javax.inject.Provider;
import app.location.LocationConsent;
import io.reactivex.Scheduler;
import pinsetup.BasePinSetupPresenter;
import app.common.PinValidator;
import app.twofa.repository.TwoFaRepository;

public final class OnBoardingPresenterProvider implements Provider {
  private final PresenterModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserAccountManager> userAccountManagerProvider;

  private final Provider<TwoFaRepository> twoFaRepositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<ErrorMessageHandler> errorMessageHandlerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Supplies the PIN validator, which OnBoardingComponent instead obtains through
   * OnBoardingRepositoryProvider.
   */
  private final Provider<PinValidator> helperProvider;

  private final Provider<LocationConsent> locationConsentProvider;

  /**
   * Only stores the nine references; no provider is read here, so none of them needs to be ready
   * at construction.
   */
  public OnBoardingPresenterProvider(PresenterModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserAccountManager> userAccountManagerProvider,
      Provider<TwoFaRepository> twoFaRepositoryProvider, Provider<Scheduler> schedulerProvider,
      Provider<ErrorMessageHandler> errorMessageHandlerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<PinValidator> helperProvider,
      Provider<LocationConsent> locationConsentProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userAccountManagerProvider = userAccountManagerProvider;
    this.twoFaRepositoryProvider = twoFaRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.errorMessageHandlerProvider = errorMessageHandlerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.helperProvider = helperProvider;
    this.locationConsentProvider = locationConsentProvider;
  }

  @Override
  public BasePinSetupPresenter get() {
    return provide(module, userRepositoryProvider.get(), userAccountManagerProvider.get(), twoFaRepositoryProvider.get(), schedulerProvider.get(), errorMessageHandlerProvider.get(), analyticsTrackerProvider.get(), helperProvider.get(), locationConsentProvider.get());
  }

  /**
   * Passes the eight values to createPresenter in exactly the order received, so callers must
   * supply them in the parameter order shown. A null presenter from the module throws a
   * NullPointerException instead of being returned.
   */
  public static BasePinSetupPresenter provide(PresenterModule instance, UserRepository userRepository,
      UserAccountManager userAccountManager, TwoFaRepository twoFaRepository,
      Scheduler scheduler, ErrorMessageHandler errorMessageHandler,
      AnalyticsTracker analyticsTracker, PinValidator helper, LocationConsent locationConsent) {
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(userRepository, userAccountManager, twoFaRepository, scheduler, errorMessageHandler, analyticsTracker, helper, locationConsent));
  }
}

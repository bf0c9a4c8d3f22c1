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
  public static BasePinSetupPresenter provide(PresenterModule instance, UserRepository userRepository,
      UserAccountManager userAccountManager, TwoFaRepository twoFaRepository,
      Scheduler scheduler, ErrorMessageHandler errorMessageHandler,
      AnalyticsTracker analyticsTracker, PinValidator helper, LocationConsent locationConsent) {
    // The module is called with the arguments in the same order they are declared here. A null
    // presenter throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(userRepository, userAccountManager, twoFaRepository, scheduler, errorMessageHandler, analyticsTracker, helper, locationConsent));
  }
}

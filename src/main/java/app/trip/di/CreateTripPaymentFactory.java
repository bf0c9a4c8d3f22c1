/*
 * Supplies a BaseCountrySelectorPresenter from the module's kronosClockInteractor, given a time
 * source and a UserAccountManager. DaggerTripPlannerComponent calls the static proxy to inject
 * TripDateFragment.
 */
package app.trip.di;

import app.time.TimeSource;
import app.account.UserAccountManager;
import app.trip.presenter.BaseCountrySelectorPresenter;

import javax.inject.Provider;

public final class CreateTripPaymentFactory implements Provider<BaseCountrySelectorPresenter> {
  private final TripInteractorFactory module;

  private final Provider<TimeSource> timeSourceProvider;

  private final Provider<UserAccountManager> authManagerProvider;

  public CreateTripPaymentFactory(
      TripInteractorFactory module,
      Provider<TimeSource> timeSourceProvider,
      Provider<UserAccountManager> authManagerProvider) {
    this.module = module;
    this.timeSourceProvider = timeSourceProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public BaseCountrySelectorPresenter get() {
    // Both providers are read on every call, time source first, and a null presenter throws a
    // NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.kronosClockInteractor(timeSourceProvider.get(), authManagerProvider.get()));
  }

  /**
   * Proxies {@link TripInteractorFactory#kronosClockInteractor(TimeSource, UserAccountManager)}.
   */
  public static BaseCountrySelectorPresenter proxyTripPayment(
      TripInteractorFactory instance, TimeSource timeSource, UserAccountManager authManager) {
    // Takes the same two types as CreateTripHistoryFactory's proxy, so the component's calls to
    // the two look alike while reaching different module methods.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.kronosClockInteractor(timeSource, authManager));
  }
}

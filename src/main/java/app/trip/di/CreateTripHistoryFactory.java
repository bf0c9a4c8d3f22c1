/*
 * Supplies a DatePresenter from the module's kronosSyncInteractor, given a time source and a
 * UserAccountManager. DaggerTripPlannerComponent uses the static proxy to inject
 * DepartureDateFragment.
 */
package app.trip.di;

import app.time.TimeSource;
import app.account.UserAccountManager;
import app.trip.presenter.DatePresenter;

import javax.inject.Provider;

public final class CreateTripHistoryFactory implements Provider<DatePresenter> {
  private final TripInteractorFactory module;

  private final Provider<TimeSource> timeSourceProvider;

  private final Provider<UserAccountManager> authManagerProvider;

  public CreateTripHistoryFactory(
      TripInteractorFactory module,
      Provider<TimeSource> timeSourceProvider,
      Provider<UserAccountManager> authManagerProvider) {
    this.module = module;
    this.timeSourceProvider = timeSourceProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public DatePresenter get() {
    // The time source is resolved before the account manager, matching kronosSyncInteractor's
    // parameter order, and a null presenter throws.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.kronosSyncInteractor(timeSourceProvider.get(), authManagerProvider.get()));
  }

  /**
   * Proxies {@link TripInteractorFactory#kronosSyncInteractor(TimeSource, UserAccountManager)}.
   */
  public static DatePresenter proxyTripHistory(
      TripInteractorFactory instance, TimeSource timeSource, UserAccountManager authManager) {
    // Takes the same two arguments as CreateTripPaymentFactory's proxy, but this one calls
    // kronosSyncInteractor, not kronosClockInteractor.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.kronosSyncInteractor(timeSource, authManager));
  }
}

/*
 * Supplies a TripCountriesPresenter by passing one analytics tracker to the module's
 * tripPlannerInteractor. The static proxy does the same with a tracker already in hand, and
 * DaggerTripPlannerComponent uses it for CantSetUpFragment.
 */
package app.trip.di;

import analytics.AnalyticsTracker;
import app.trip.presenter.TripCountriesPresenter;

import javax.inject.Provider;

public final class CreateTripDataFactory implements Provider<TripCountriesPresenter> {
  private final TripInteractorFactory module;

  private final Provider<AnalyticsTracker> tripAnalyticsProvider;

  public CreateTripDataFactory(
      TripInteractorFactory module, Provider<AnalyticsTracker> tripAnalyticsProvider) {
    this.module = module;
    this.tripAnalyticsProvider = tripAnalyticsProvider;
  }

  @Override
  public TripCountriesPresenter get() {
    // Each get() makes a fresh provider call and a fresh presenter, and a null result throws a
    // NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.tripPlannerInteractor(tripAnalyticsProvider.get()));
  }

  /**
   * Proxies {@link TripInteractorFactory#tripPlannerInteractor(AnalyticsTracker)}.
   */
  public static TripCountriesPresenter proxyTripData(
      TripInteractorFactory instance, AnalyticsTracker tripAnalytics) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.tripPlannerInteractor(tripAnalytics));
  }
}

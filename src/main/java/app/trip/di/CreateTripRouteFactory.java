package app.trip.di;

import analytics.AnalyticsTracker;
import app.geofence.TripDataSource;
import app.trip.presenter.TripActionsPresenter;
import p00.u_2;

import javax.inject.Provider;

/**
 * Builds a TripActionsPresenter from module.tripDetailsInteractor. The order is tracker, u_2, then
 * trip data, and get() and the static proxy must keep it identical.
 */
public final class CreateTripRouteFactory implements Provider<TripActionsPresenter> {
  private final TripInteractorFactory module;

  private final Provider<AnalyticsTracker> tripAnalyticsProvider;

  private final Provider<u_2> schedulerProvider;

  private final Provider<TripDataSource> tripDataProvider;

  public CreateTripRouteFactory(
      TripInteractorFactory module,
      Provider<AnalyticsTracker> tripAnalyticsProvider,
      Provider<u_2> schedulerProvider,
      Provider<TripDataSource> tripDataProvider) {
    this.module = module;
    this.tripAnalyticsProvider = tripAnalyticsProvider;
    this.schedulerProvider = schedulerProvider;
    this.tripDataProvider = tripDataProvider;
  }

  @Override
  public TripActionsPresenter get() {
    // Providers are resolved left to right on every call, so any side effects of their get() run
    // in that order.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.tripDetailsInteractor(
            tripAnalyticsProvider.get(), schedulerProvider.get(), tripDataProvider.get()));
  }

  /**
   * Proxies {@link TripInteractorFactory#tripDetailsInteractor(AnalyticsTracker, u_2, TripDataSource)}.
   */
  public static TripActionsPresenter proxyTripRoute(
      TripInteractorFactory instance,
      AnalyticsTracker tripAnalytics,
      u_2 scheduler,
      TripDataSource tripData) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.tripDetailsInteractor(tripAnalytics, scheduler, tripData));
  }
}

package app.trip.di;

import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.trip.presenter.TripPlannerActions;
import p00.u_2;

import javax.inject.Provider;

/**
 * Same four inputs and order as CreateTripFareFactory, but it calls module.profileSyncInteractor
 * and yields TripPlannerActions, so the two factories must be edited separately.
 */
public final class CreateTripSummaryFactory implements Provider<TripPlannerActions> {
  private final TripInteractorFactory module;

  private final Provider<AnalyticsTracker> tripAnalyticsProvider;

  private final Provider<u_2> schedulerProvider;

  /**
   * Same type as schedulerProvider; a swap compiles silently. The component feeds
   * secondaryScheduler() into this position.
   */
  private final Provider<u_2> profileModelProvider;

  private final Provider<UserRepository> tripDetailsProvider;

  public CreateTripSummaryFactory(
      TripInteractorFactory module,
      Provider<AnalyticsTracker> tripAnalyticsProvider,
      Provider<u_2> schedulerProvider,
      Provider<u_2> profileModelProvider,
      Provider<UserRepository> tripDetailsProvider) {
    this.module = module;
    this.tripAnalyticsProvider = tripAnalyticsProvider;
    this.schedulerProvider = schedulerProvider;
    this.profileModelProvider = profileModelProvider;
    this.tripDetailsProvider = tripDetailsProvider;
  }

  @Override
  public TripPlannerActions get() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.profileSyncInteractor(
            tripAnalyticsProvider.get(),
            schedulerProvider.get(),
            profileModelProvider.get(),
            tripDetailsProvider.get()));
  }

  /**
   * Proxies {@link TripInteractorFactory#profileSyncInteractor(AnalyticsTracker, u_2, u_2, UserRepository)}.
   */
  public static TripPlannerActions proxyTripSummary(
      TripInteractorFactory instance,
      AnalyticsTracker tripAnalytics,
      u_2 scheduler,
      u_2 profileModel,
      UserRepository tripDetails) {
    // Order matches get(); keep the two u_2 values in place.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.profileSyncInteractor(tripAnalytics, scheduler, profileModel, tripDetails));
  }
}

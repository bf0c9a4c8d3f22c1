/*
 * Supplies the TripPlannerActions that DaggerTripPlannerComponent injects into
 * CountrySelectorFragment. The module's profileSyncInteractor builds it from a tracker, two
 * Scheduler values and a UserRepository. The component calls the static proxy with
 * getMainScheduler() then getIoScheduler().
 */
package app.trip.di;

import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.trip.presenter.TripPlannerActions;
import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class CreateTripSummaryFactory implements Provider<TripPlannerActions> {
  private final TripInteractorFactory module;

  private final Provider<AnalyticsTracker> tripAnalyticsProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * The third argument. The component fills it from getIoScheduler(), while schedulerProvider's
   * slot gets getMainScheduler().
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public CreateTripSummaryFactory(
      TripInteractorFactory module,
      Provider<AnalyticsTracker> tripAnalyticsProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.tripAnalyticsProvider = tripAnalyticsProvider;
    this.schedulerProvider = schedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public TripPlannerActions get() {
    // schedulerProvider is read before ioSchedulerProvider, matching the parameter order. Each
    // call makes a new presenter, and a null one throws a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.profileSyncInteractor(
            tripAnalyticsProvider.get(),
            schedulerProvider.get(),
            ioSchedulerProvider.get(),
            userRepositoryProvider.get()));
  }

  /**
   * Proxies {@link TripInteractorFactory#profileSyncInteractor(AnalyticsTracker, Scheduler, Scheduler, UserRepository)}.
   */
  public static TripPlannerActions proxyTripSummary(
      TripInteractorFactory instance,
      AnalyticsTracker tripAnalytics,
      Scheduler scheduler,
      Scheduler ioScheduler,
      UserRepository userRepository) {
    // Order matches get(); keep the two Scheduler values in place.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.profileSyncInteractor(tripAnalytics, scheduler, ioScheduler, userRepository));
  }
}

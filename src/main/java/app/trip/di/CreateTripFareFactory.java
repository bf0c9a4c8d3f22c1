package app.trip.di;

import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.trip.presenter.PickerPresenter;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds a PickerPresenter from module.userProfileInteractor with a tracker, two Scheduler values and a
 * UserRepository.
 */
public final class CreateTripFareFactory implements Provider<PickerPresenter> {
  private final TripInteractorFactory module;

  private final Provider<AnalyticsTracker> tripAnalyticsProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * This shares the type Provider<Scheduler> with schedulerProvider, so the compiler cannot catch the
   * two being swapped. The component passes scheduler() second and secondaryScheduler() third.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public CreateTripFareFactory(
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
  public PickerPresenter get() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.userProfileInteractor(
            tripAnalyticsProvider.get(),
            schedulerProvider.get(),
            ioSchedulerProvider.get(),
            userRepositoryProvider.get()));
  }

  /**
   * Proxies {@link TripInteractorFactory#userProfileInteractor(AnalyticsTracker, Scheduler, Scheduler, UserRepository)}.
   */
  public static PickerPresenter proxyTripFare(
      TripInteractorFactory instance,
      AnalyticsTracker tripAnalytics,
      Scheduler scheduler,
      Scheduler ioScheduler,
      UserRepository userRepository) {
    // Arguments in the same order as get(); the two Scheduler values must not trade places.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.userProfileInteractor(tripAnalytics, scheduler, ioScheduler, userRepository));
  }
}

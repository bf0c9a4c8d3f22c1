package app.trip.di;

import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.trip.presenter.PickerPresenter;
import p00.u_2;

import javax.inject.Provider;

/**
 * Builds a PickerPresenter from module.userProfileInteractor with a tracker, two u_2 values and a
 * UserRepository.
 */
public final class CreateTripFareFactory implements Provider<PickerPresenter> {
  private final TripInteractorFactory module;

  private final Provider<AnalyticsTracker> tripAnalyticsProvider;

  private final Provider<u_2> schedulerProvider;

  /**
   * This shares the type Provider<u_2> with schedulerProvider, so the compiler cannot catch the
   * two being swapped. The component passes scheduler() second and secondaryScheduler() third.
   */
  private final Provider<u_2> profileModelProvider;

  private final Provider<UserRepository> tripDetailsProvider;

  public CreateTripFareFactory(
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
  public PickerPresenter get() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.userProfileInteractor(
            tripAnalyticsProvider.get(),
            schedulerProvider.get(),
            profileModelProvider.get(),
            tripDetailsProvider.get()));
  }

  /**
   * Proxies {@link TripInteractorFactory#userProfileInteractor(AnalyticsTracker, u_2, u_2, UserRepository)}.
   */
  public static PickerPresenter proxyTripFare(
      TripInteractorFactory instance,
      AnalyticsTracker tripAnalytics,
      u_2 scheduler,
      u_2 profileModel,
      UserRepository tripDetails) {
    // Arguments in the same order as get(); the two u_2 values must not trade places.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.userProfileInteractor(tripAnalytics, scheduler, profileModel, tripDetails));
  }
}

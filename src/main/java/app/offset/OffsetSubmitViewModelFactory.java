/*
 * Creates OffsetSubmitViewModel objects from an analytics tracker, a UI scheduler, a user
 * repository and a resource provider. The constructor or create stores the providers once. Each
 * get call reads all four and forwards them to newInstance, which calls the view model constructor
 * in the same order.
 */
package app.offset;

import analytics.AnalyticsTracker;

import app.auth.UserRepository;

import app.util.ResourceProvider;

import javax.inject.Provider;

import io.reactivex.Scheduler;

@SuppressWarnings({
    "unchecked",
      "rawtypes"
})
public final class OffsetSubmitViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  // A null provider is accepted here and fails later as NullPointerException inside get.
  public OffsetSubmitViewModelFactory(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static OffsetSubmitViewModelFactory create(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    return new OffsetSubmitViewModelFactory(analyticsTrackerProvider, uiSchedulerProvider, userRepositoryProvider, resourceProviderProvider);
  }

  // Usable without any providers when the four values are already at hand.
  public static OffsetSubmitViewModel newInstance(AnalyticsTracker analyticsTracker,
      Scheduler scheduler, UserRepository userRepository,
      ResourceProvider resourceProvider) {
    return new OffsetSubmitViewModel(analyticsTracker, scheduler, userRepository,resourceProvider);
  }

  @Override
  public OffsetSubmitViewModel get() {
    // Each call returns a separate, newly constructed view model, and the providers are asked left
    // to right.
    return newInstance(analyticsTrackerProvider.get(), uiSchedulerProvider.get(), userRepositoryProvider.get(), resourceProviderProvider.get());
  }
}

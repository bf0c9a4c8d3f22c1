/*
 * Builds a SearchAddressViewModel from two different resource sources, two schedulers and an
 * analytics tracker. The constructor stores their providers. Each get() resolves them and passes
 * them to newInstance, which calls the view model constructor. It injects both
 * app.util.ResourceProvider and ApplicationResourceProvider, so the two are distinct dependencies
 * and cannot be substituted for one another.
 */
package app.address.search;

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;

import analytics.AnalyticsTracker;

import app.util.ResourceProvider;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class SearchAddressViewModelFactory implements Provider<SearchAddressViewModel> {
  /**
   * Holds a Provider of ResourceProvider, the first constructor argument. It is not the
   * ApplicationResourceProvider field below, which becomes the fourth argument.
   */
  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * Paired with schedulerProvider, the same type, and told apart only by position: second is
   * scheduler, third is ioScheduler.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<ApplicationResourceProvider> applicationResourceProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public SearchAddressViewModelFactory(Provider<ResourceProvider> resourceProviderProvider,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<ApplicationResourceProvider> applicationResourceProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.resourceProviderProvider = resourceProviderProvider;
    this.schedulerProvider = schedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.applicationResourceProvider = applicationResourceProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public SearchAddressViewModel get() {
    // Each call resolves every provider in constructor order and builds a new view model. A
    // provider that throws leaves nothing constructed.
    return newInstance(resourceProviderProvider.get(), schedulerProvider.get(), ioSchedulerProvider.get(),
        applicationResourceProvider.get(), analyticsTrackerProvider.get());
  }

  public static SearchAddressViewModelFactory create(Provider<ResourceProvider> resourceProviderProvider,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<ApplicationResourceProvider> applicationResourceProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new SearchAddressViewModelFactory(resourceProviderProvider, schedulerProvider, ioSchedulerProvider,
        applicationResourceProvider, analyticsTrackerProvider);
  }

  /**
   * Static, so tests or generated code can pass concrete values without Providers. The two
   * resource types sit first and fourth and must not be swapped.
   */
  public static SearchAddressViewModel newInstance(ResourceProvider resourceProvider, Scheduler scheduler,
      Scheduler ioScheduler, ApplicationResourceProvider applicationResource, AnalyticsTracker analyticsTracker) {
    return new SearchAddressViewModel(resourceProvider, scheduler, ioScheduler, applicationResource,
        analyticsTracker);
  }
}

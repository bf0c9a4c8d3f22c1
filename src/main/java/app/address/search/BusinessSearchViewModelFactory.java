/*
 * Builds a BusinessSearchViewModel from a repository, two schedulers, an application resource
 * provider and an analytics tracker. The constructor stores their providers. Each get() resolves
 * every provider and forwards the values to newInstance, which calls the view model constructor.
 * create() wraps the constructor for callers that hold only providers.
 */
package app.address.search;

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;

import analytics.AnalyticsTracker;

import app.ntb.data.NtbRepository;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class BusinessSearchViewModelFactory implements Provider<BusinessSearchViewModel> {
  private final Provider<NtbRepository> ntbRepositoryProvider;

  /**
   * This provider and the next both yield a Scheduler and differ only in position: the second
   * constructor argument becomes scheduler and the third becomes ioScheduler.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<ApplicationResourceProvider> resourceProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public BusinessSearchViewModelFactory(Provider<NtbRepository> ntbRepositoryProvider,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<ApplicationResourceProvider> resourceProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.ntbRepositoryProvider = ntbRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.resourceProvider = resourceProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public BusinessSearchViewModel get() {
    // A new view model is built on every call, and each provider is asked for a value in
    // constructor order. Sharing of those values comes from the provider bindings, not from this
    // class.
    return newInstance(ntbRepositoryProvider.get(), schedulerProvider.get(), ioSchedulerProvider.get(),
        resourceProvider.get(), analyticsTrackerProvider.get());
  }

  public static BusinessSearchViewModelFactory create(Provider<NtbRepository> ntbRepositoryProvider,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<ApplicationResourceProvider> resourceProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new BusinessSearchViewModelFactory(ntbRepositoryProvider, schedulerProvider, ioSchedulerProvider,
        resourceProvider, analyticsTrackerProvider);
  }

  /**
   * Static, so code that already has resolved dependencies can build the view model without any
   * Provider; its parameter order matches the view model constructor.
   */
  public static BusinessSearchViewModel newInstance(NtbRepository ntbRepository, Scheduler scheduler,
      Scheduler ioScheduler, ApplicationResourceProvider resource, AnalyticsTracker analyticsTracker) {
    return new BusinessSearchViewModel(ntbRepository, scheduler, ioScheduler, resource, analyticsTracker);
  }
}

/*
 * Builds a SearchOptionsViewModel from two schedulers, a MacErrorHandler, an application resource
 * provider and an analytics tracker. It is the one factory in this package with neither a
 * repository nor a ResourceProvider. The constructor stores the providers. Each get() resolves
 * them and hands them to newInstance, which calls the view model constructor.
 */
package app.address.search;

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;

import analytics.AnalyticsTracker;

import app.error.MacErrorHandler;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class SearchOptionsViewModelFactory implements Provider<SearchOptionsViewModel> {
  /**
   * The first two fields share the Scheduler type. The first becomes scheduler and the second
   * becomes ioScheduler, so argument order is the only thing binding each to its role.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  /**
   * The error handler is the third constructor argument, between the schedulers and the resource
   * provider.
   */
  private final Provider<MacErrorHandler> errorHandlerProvider;

  private final Provider<ApplicationResourceProvider> resourceProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public SearchOptionsViewModelFactory(Provider<Scheduler> schedulerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<MacErrorHandler> errorHandlerProvider, Provider<ApplicationResourceProvider> resourceProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.schedulerProvider = schedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.resourceProvider = resourceProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public SearchOptionsViewModel get() {
    // Resolves all five providers on each call in constructor order, so every call returns a
    // separate view model.
    return newInstance(schedulerProvider.get(), ioSchedulerProvider.get(), errorHandlerProvider.get(),
        resourceProvider.get(), analyticsTrackerProvider.get());
  }

  public static SearchOptionsViewModelFactory create(Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<MacErrorHandler> errorHandlerProvider,
      Provider<ApplicationResourceProvider> resourceProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new SearchOptionsViewModelFactory(schedulerProvider, ioSchedulerProvider, errorHandlerProvider,
        resourceProvider, analyticsTrackerProvider);
  }

  /**
   * Static, for callers holding resolved values. Its parameter order must stay aligned with the
   * view model constructor.
   */
  public static SearchOptionsViewModel newInstance(Scheduler scheduler, Scheduler ioScheduler,
      MacErrorHandler errorHandler, ApplicationResourceProvider resource, AnalyticsTracker analyticsTracker) {
    return new SearchOptionsViewModel(scheduler, ioScheduler, errorHandler, resource, analyticsTracker);
  }
}

/*
 * Supplies OffsetAccountSelectViewModel instances. The constructor or create captures four
 * providers once: an analytics tracker, a UI scheduler, a resource provider and an offset
 * application service. get then reads each provider in that order and hands the values to
 * newInstance, which calls the view model constructor.
 */
package app.offset;

import analytics.AnalyticsTracker;

import app.offset2.OffsetApplicationService;

import app.util.ResourceProvider;

import javax.inject.Provider;

import io.reactivex.Scheduler;

@SuppressWarnings({
    "unchecked",
      "rawtypes"
})
public final class OffsetAccountSelectViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<OffsetApplicationService> offsetApplicationServiceProvider;

  // Providers are stored untouched, so passing null defers the failure to get, which then throws
  // NullPointerException.
  public OffsetAccountSelectViewModelFactory(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<ResourceProvider> resourceProviderProvider,
      Provider<OffsetApplicationService> offsetApplicationServiceProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.offsetApplicationServiceProvider = offsetApplicationServiceProvider;
  }

  public static OffsetAccountSelectViewModelFactory create(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<ResourceProvider> resourceProviderProvider,
      Provider<OffsetApplicationService> offsetApplicationServiceProvider) {
    return new OffsetAccountSelectViewModelFactory(analyticsTrackerProvider, uiSchedulerProvider, resourceProviderProvider, offsetApplicationServiceProvider);
  }

  // This method is static, so a caller can build a view model from plain values without involving
  // any provider.
  public static OffsetAccountSelectViewModel newInstance(AnalyticsTracker analyticsTracker,
      Scheduler scheduler, ResourceProvider resourceProvider,
      OffsetApplicationService offsetApplicationService) {
    return new OffsetAccountSelectViewModel(analyticsTracker, scheduler, resourceProvider, offsetApplicationService);
  }

  @Override
  public OffsetAccountSelectViewModel get() {
    // Every call allocates a new view model. If a provider throws, no view model is created and
    // the exception propagates to the caller.
    return newInstance(analyticsTrackerProvider.get(), uiSchedulerProvider.get(), resourceProviderProvider.get(), offsetApplicationServiceProvider.get());
  }
}

/*
 * Builds DebitCardAddressViewModel objects from four providers: an analytics tracker, a UI
 * scheduler, a resource provider and an offset application service. The constructor, or the static
 * create method that just calls it, keeps the providers. Each get call pulls one value from every
 * provider and passes them to newInstance, which calls the view model constructor in that same
 * order. Callers that already hold the four values can use newInstance directly and skip the
 * providers.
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
public final class DebitCardAddressViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<OffsetApplicationService> offsetApplicationServiceProvider;

  // Providers are stored as given, so a null one is not caught here and throws
  // NullPointerException only when get dereferences it.
  public DebitCardAddressViewModelFactory(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<ResourceProvider> resourceProviderProvider,
      Provider<OffsetApplicationService> offsetApplicationServiceProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.offsetApplicationServiceProvider = offsetApplicationServiceProvider;
  }

  public static DebitCardAddressViewModelFactory create(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<ResourceProvider> resourceProviderProvider,
      Provider<OffsetApplicationService> offsetApplicationServiceProvider) {
    return new DebitCardAddressViewModelFactory(analyticsTrackerProvider, uiSchedulerProvider, resourceProviderProvider, offsetApplicationServiceProvider);
  }

  public static DebitCardAddressViewModel newInstance(AnalyticsTracker analyticsTracker,
      Scheduler scheduler, ResourceProvider resourceProvider,
      OffsetApplicationService offsetApplicationService) {
    return new DebitCardAddressViewModel(analyticsTracker, scheduler, resourceProvider, offsetApplicationService);
  }

  @Override
  public DebitCardAddressViewModel get() {
    // Java evaluates these arguments left to right, so the tracker provider is asked first and the
    // service provider last.
    return newInstance(analyticsTrackerProvider.get(), uiSchedulerProvider.get(), resourceProviderProvider.get(), offsetApplicationServiceProvider.get());
  }
}

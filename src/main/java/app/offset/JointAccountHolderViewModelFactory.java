/*
 * Supplies JointAccountHolderViewModel objects built from four providers held in final fields.
 * Construction, whether direct or through the static create wrapper, only records the providers,
 * and no value is fetched until get runs. get reads the tracker, UI scheduler, resource and offset
 * application service providers in that order and forwards the results to newInstance, which
 * invokes the view model constructor.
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
public final class JointAccountHolderViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<OffsetApplicationService> offsetApplicationServiceProvider;

  // A null provider is kept as is and only fails, with NullPointerException, on a later get call.
  public JointAccountHolderViewModelFactory(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<ResourceProvider> resourceProviderProvider,
      Provider<OffsetApplicationService> offsetApplicationServiceProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.offsetApplicationServiceProvider = offsetApplicationServiceProvider;
  }

  public static JointAccountHolderViewModelFactory create(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<ResourceProvider> resourceProviderProvider,
      Provider<OffsetApplicationService> offsetApplicationServiceProvider) {
    return new JointAccountHolderViewModelFactory(analyticsTrackerProvider, uiSchedulerProvider, resourceProviderProvider, offsetApplicationServiceProvider);
  }

  public static JointAccountHolderViewModel newInstance(AnalyticsTracker analyticsTracker,
      Scheduler scheduler, ResourceProvider resourceProvider,
      OffsetApplicationService offsetApplicationService) {
    return new JointAccountHolderViewModel(analyticsTracker, scheduler, resourceProvider, offsetApplicationService);
  }

  @Override
  public JointAccountHolderViewModel get() {
    // Returns a new view model on each call because newInstance uses new, so two calls never get
    // the same instance from here.
    return newInstance(analyticsTrackerProvider.get(), uiSchedulerProvider.get(), resourceProviderProvider.get(), offsetApplicationServiceProvider.get());
  }
}

/*
 * Creates JointApplicantConfirmPage objects from providers of an analytics tracker, a UI
 * scheduler, an offset application service and a resource provider. The constructor and the static
 * create method take the providers in that order and keep them. get fetches one value from each
 * and passes them to newInstance, which hands them to the page constructor.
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
public final class JointApplicantConfirmPageFactory implements Provider {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<OffsetApplicationService> offsetApplicationServiceProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  // Unlike the debit card and joint holder factories, the service comes third and the resources
  // fourth here. Because the types differ, swapping them is a compile error rather than a silent
  // mix-up.
  public JointApplicantConfirmPageFactory(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<OffsetApplicationService> offsetApplicationServiceProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.offsetApplicationServiceProvider = offsetApplicationServiceProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static JointApplicantConfirmPageFactory create(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<OffsetApplicationService> offsetApplicationServiceProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    return new JointApplicantConfirmPageFactory(analyticsTrackerProvider, uiSchedulerProvider, offsetApplicationServiceProvider, resourceProviderProvider);
  }

  public static JointApplicantConfirmPage newInstance(
      AnalyticsTracker analyticsTracker, Scheduler scheduler,
      OffsetApplicationService offsetApplicationService, ResourceProvider resourceProvider) {
    return new JointApplicantConfirmPage(analyticsTracker, scheduler, offsetApplicationService, resourceProvider);
  }

  @Override
  public JointApplicantConfirmPage get() {
    // Each call yields a new page, and the providers are asked left to right.
    return newInstance(analyticsTrackerProvider.get(), uiSchedulerProvider.get(), offsetApplicationServiceProvider.get(), resourceProviderProvider.get());
  }
}

/*
 * Supplies ResumeOverlayStepViewModel instances on demand: the three injected providers are kept
 * unchanged, and each get() pulls one value from each of them and builds a new view model from
 * those values, so nothing is cached between calls.
 */
package app.inject;

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;

import analytics.AnalyticsTracker;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class ResourceFactory implements Provider<ResumeOverlayStepViewModel> {
  private final Provider<ApplicationResourceProvider> resourceProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<Scheduler> schedulerProvider;

  public ResourceFactory(Provider<ApplicationResourceProvider> resourceProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<Scheduler> schedulerProvider) {
    this.resourceProvider = resourceProvider;
    this.analyticsProvider = analyticsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static ResourceFactory create(Provider<ApplicationResourceProvider> resourceProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<Scheduler> schedulerProvider) {
    return new ResourceFactory(resourceProvider, analyticsProvider, schedulerProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved; get() routes through here,
   * so both paths construct it the same way.
   */
  public static ResumeOverlayStepViewModel newInstance(ApplicationResourceProvider resourceProvider,
      AnalyticsTracker analytics, Scheduler scheduler) {
    return new ResumeOverlayStepViewModel(resourceProvider, analytics, scheduler);
  }

  @Override
  public ResumeOverlayStepViewModel get() {
    // The provider results are passed unchanged and in the order resource provider, analytics
    // tracker, scheduler.
    return newInstance(resourceProvider.get(), analyticsProvider.get(), schedulerProvider.get());
  }
}

/*
 * Creates SourceOfFundsViewModel instances from an analytics tracker provider and a resource
 * provider provider, both kept in final fields from construction. get reads each once and forwards
 * the values to newInstance, which calls the constructor in the same order.
 */
package app.offset;

import analytics.AnalyticsTracker;

import app.util.ResourceProvider;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
      "rawtypes"
})
public final class SourceOfFundsViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  // There are no null checks here, so a null provider fails only when get runs.
  public SourceOfFundsViewModelFactory(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static SourceOfFundsViewModelFactory create(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    return new SourceOfFundsViewModelFactory(analyticsTrackerProvider, resourceProviderProvider);
  }

  public static SourceOfFundsViewModel newInstance(
      AnalyticsTracker analyticsTracker, ResourceProvider resourceProvider) {
    return new SourceOfFundsViewModel(analyticsTracker, resourceProvider);
  }

  @Override
  public SourceOfFundsViewModel get() {
    // Each call returns a new view model, and nothing is cached.
    return newInstance(analyticsTrackerProvider.get(), resourceProviderProvider.get());
  }
}

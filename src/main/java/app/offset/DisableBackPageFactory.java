/*
 * Supplies DisableBackPage objects from a resource provider and an analytics tracker provider.
 * Each get call reads both providers and hands the values to newInstance, which calls the
 * constructor with the resources first.
 */
package app.offset;

import analytics.AnalyticsTracker;

import app.util.ResourceProvider;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
      "rawtypes"
})
public final class DisableBackPageFactory implements Provider {
  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  // There are no null checks here, so a null provider surfaces as NullPointerException on the
  // first get.
  public DisableBackPageFactory(Provider<ResourceProvider> resourceProviderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.resourceProviderProvider = resourceProviderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static DisableBackPageFactory create(Provider<ResourceProvider> resourceProviderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new DisableBackPageFactory(resourceProviderProvider, analyticsTrackerProvider);
  }

  public static DisableBackPage newInstance(ResourceProvider resourceProvider,
      AnalyticsTracker analyticsTracker) {
    return new DisableBackPage(resourceProvider, analyticsTracker);
  }

  @Override
  public DisableBackPage get() {
    // Every call creates a new DisableBackPage, and nothing is cached between calls.
    return newInstance(resourceProviderProvider.get(), analyticsTrackerProvider.get());
  }
}

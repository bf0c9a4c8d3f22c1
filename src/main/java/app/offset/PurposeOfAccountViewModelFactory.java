/*
 * Supplies PurposeOfAccountViewModel objects from two providers, an analytics tracker and a
 * resource provider, which the constructor or create stores. Each get call reads both, tracker
 * first, and passes them to newInstance, which calls the view model constructor.
 */
package app.offset;

import analytics.AnalyticsTracker;

import app.util.ResourceProvider;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
      "rawtypes"
})
public final class PurposeOfAccountViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  // Providers are kept as given, so a null one causes NullPointerException on get.
  public PurposeOfAccountViewModelFactory(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static PurposeOfAccountViewModelFactory create(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    return new PurposeOfAccountViewModelFactory(analyticsTrackerProvider, resourceProviderProvider);
  }

  public static PurposeOfAccountViewModel newInstance(
      AnalyticsTracker analyticsTracker, ResourceProvider resourceProvider) {
    return new PurposeOfAccountViewModel(analyticsTracker, resourceProvider);
  }

  @Override
  public PurposeOfAccountViewModel get() {
    // A new view model is made on each call.
    return newInstance(analyticsTrackerProvider.get(), resourceProviderProvider.get());
  }
}

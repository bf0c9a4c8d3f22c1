/*
 * Produces SourceOfWealthViewModel objects. The constructor, or the static create wrapper, stores
 * one provider for the analytics tracker and one for the resource provider. Each get call pulls a
 * value from both and passes them to newInstance, which constructs the view model with the tracker
 * first.
 */
package app.offset;

import analytics.AnalyticsTracker;

import app.util.ResourceProvider;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
      "rawtypes"
})
public final class SourceOfWealthViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  // A null provider is accepted here and throws NullPointerException later, inside get.
  public SourceOfWealthViewModelFactory(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static SourceOfWealthViewModelFactory create(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    return new SourceOfWealthViewModelFactory(analyticsTrackerProvider, resourceProviderProvider);
  }

  public static SourceOfWealthViewModel newInstance(AnalyticsTracker analyticsTracker,
      ResourceProvider resourceProvider) {
    return new SourceOfWealthViewModel(analyticsTracker, resourceProvider);
  }

  @Override
  public SourceOfWealthViewModel get() {
    // Allocates a separate view model on every call.
    return newInstance(analyticsTrackerProvider.get(), resourceProviderProvider.get());
  }
}

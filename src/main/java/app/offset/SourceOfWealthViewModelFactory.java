package app.offset;

import analytics.AnalyticsTracker;

import app.util.ResourceProvider;

import javax.inject.Provider;

/**
 * Raw Provider implementation; the suppressions cover the raw-type warnings.
 */
@SuppressWarnings({
    "unchecked",
      "rawtypes"
})
public final class SourceOfWealthViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> firstProvider;

  private final Provider<ResourceProvider> secondProvider;

  public SourceOfWealthViewModelFactory(Provider<AnalyticsTracker> firstProvider,
      Provider<ResourceProvider> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static SourceOfWealthViewModelFactory create(Provider<AnalyticsTracker> firstProvider,
      Provider<ResourceProvider> secondProvider) {
    return new SourceOfWealthViewModelFactory(firstProvider, secondProvider);
  }

  // Takes only analytics and resources, in that order, matching SourceOfFundsViewModelFactory.
  public static SourceOfWealthViewModel newInstance(AnalyticsTracker analyticsTracker,
      ResourceProvider resourceProvider) {
    return new SourceOfWealthViewModel(analyticsTracker, resourceProvider);
  }

  @Override
  public SourceOfWealthViewModel get() {
    // Returns a new view model each call; nothing is cached.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}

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
public final class SourceOfFundsViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> firstProvider;

  private final Provider<ResourceProvider> secondProvider;

  public SourceOfFundsViewModelFactory(Provider<AnalyticsTracker> firstProvider,
      Provider<ResourceProvider> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static SourceOfFundsViewModelFactory create(Provider<AnalyticsTracker> firstProvider,
      Provider<ResourceProvider> secondProvider) {
    return new SourceOfFundsViewModelFactory(firstProvider, secondProvider);
  }

  // Needs only analytics and resources; there is no scheduler or service, unlike the other view
  // models.
  public static SourceOfFundsViewModel newInstance(
      AnalyticsTracker analyticsTracker, ResourceProvider resourceProvider) {
    return new SourceOfFundsViewModel(analyticsTracker, resourceProvider);
  }

  @Override
  public SourceOfFundsViewModel get() {
    // Builds a new view model on every call from freshly resolved providers.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}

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
public final class PurposeOfAccountViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> firstProvider;

  private final Provider<ResourceProvider> secondProvider;

  public PurposeOfAccountViewModelFactory(Provider<AnalyticsTracker> firstProvider,
      Provider<ResourceProvider> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static PurposeOfAccountViewModelFactory create(Provider<AnalyticsTracker> firstProvider,
      Provider<ResourceProvider> secondProvider) {
    return new PurposeOfAccountViewModelFactory(firstProvider, secondProvider);
  }

  // Takes only analytics and resources; the order matches SourceOfFundsViewModelFactory and
  // SourceOfWealthViewModelFactory.
  public static PurposeOfAccountViewModel newInstance(
      AnalyticsTracker analyticsTracker, ResourceProvider resourceProvider) {
    return new PurposeOfAccountViewModel(analyticsTracker, resourceProvider);
  }

  @Override
  public PurposeOfAccountViewModel get() {
    // Each call builds a new view model from freshly resolved providers.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}

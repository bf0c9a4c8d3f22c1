package app.offset;

import analytics.AnalyticsTracker;

import app.util.ResourceProvider;

import javax.inject.Provider;

/**
 * Raw Provider implementation; the suppressions cover its raw-type warnings.
 */
@SuppressWarnings({
    "unchecked",
      "rawtypes"
})
public final class DisableBackPageFactory implements Provider {
  // The resource provider comes first and analytics second, the reverse of the other factories
  // here.
  private final Provider<ResourceProvider> firstProvider;

  private final Provider<AnalyticsTracker> secondProvider;

  public DisableBackPageFactory(Provider<ResourceProvider> firstProvider,
      Provider<AnalyticsTracker> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static DisableBackPageFactory create(Provider<ResourceProvider> firstProvider,
      Provider<AnalyticsTracker> secondProvider) {
    return new DisableBackPageFactory(firstProvider, secondProvider);
  }

  public static DisableBackPage newInstance(ResourceProvider resourceProvider,
      AnalyticsTracker analyticsTracker) {
    return new DisableBackPage(resourceProvider, analyticsTracker);
  }

  @Override
  public DisableBackPage get() {
    // Resolves both providers and returns a new page on every call.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}

package app.offset;

import analytics.AnalyticsTracker;

import app.offset2.OffsetApplicationService;

import app.util.ResourceProvider;

import javax.inject.Provider;

import io.reactivex.Scheduler;

/**
 * Raw Provider implementation, covered by the unchecked and rawtypes suppressions; get() still
 * narrows its return type to the view model.
 */
@SuppressWarnings({
    "unchecked",
      "rawtypes"
})
public final class DebitCardAddressViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> firstProvider;

  private final Provider<Scheduler> secondProvider;

  private final Provider<ResourceProvider> thirdProvider;

  private final Provider<OffsetApplicationService> fourthProvider;

  public DebitCardAddressViewModelFactory(Provider<AnalyticsTracker> firstProvider,
      Provider<Scheduler> secondProvider, Provider<ResourceProvider> thirdProvider,
      Provider<OffsetApplicationService> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static DebitCardAddressViewModelFactory create(Provider<AnalyticsTracker> firstProvider,
      Provider<Scheduler> secondProvider, Provider<ResourceProvider> thirdProvider,
      Provider<OffsetApplicationService> fourthProvider) {
    return new DebitCardAddressViewModelFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  // Builds the view model from already resolved dependencies, bypassing the providers; argument
  // order follows the view model constructor.
  public static DebitCardAddressViewModel newInstance(AnalyticsTracker analyticsTracker,
      Scheduler scheduler, ResourceProvider resourceProvider,
      OffsetApplicationService offsetApplicationService) {
    return new DebitCardAddressViewModel(analyticsTracker, scheduler, resourceProvider, offsetApplicationService);
  }

  @Override
  public DebitCardAddressViewModel get() {
    // Returns a fresh view model per call; if any provider throws, construction stops before a
    // view model is built.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}

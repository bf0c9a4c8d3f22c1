package app.offset;

import analytics.AnalyticsTracker;

import app.offset2.OffsetApplicationService;

import app.util.ResourceProvider;

import javax.inject.Provider;

import io.reactivex.Scheduler;

/**
 * Raw Provider implementation; the suppressions cover the raw-type warnings from returning the
 * concrete view model.
 */
@SuppressWarnings({
    "unchecked",
      "rawtypes"
})
public final class OffsetAccountSelectViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> firstProvider;

  private final Provider<Scheduler> secondProvider;

  private final Provider<ResourceProvider> thirdProvider;

  private final Provider<OffsetApplicationService> fourthProvider;

  // Same dependency order as JointAccountHolderViewModelFactory: analytics, scheduler, resources,
  // service.
  public OffsetAccountSelectViewModelFactory(Provider<AnalyticsTracker> firstProvider,
      Provider<Scheduler> secondProvider, Provider<ResourceProvider> thirdProvider,
      Provider<OffsetApplicationService> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static OffsetAccountSelectViewModelFactory create(Provider<AnalyticsTracker> firstProvider,
      Provider<Scheduler> secondProvider, Provider<ResourceProvider> thirdProvider,
      Provider<OffsetApplicationService> fourthProvider) {
    return new OffsetAccountSelectViewModelFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static OffsetAccountSelectViewModel newInstance(AnalyticsTracker analyticsTracker,
      Scheduler scheduler, ResourceProvider resourceProvider,
      OffsetApplicationService offsetApplicationService) {
    return new OffsetAccountSelectViewModel(analyticsTracker, scheduler, resourceProvider, offsetApplicationService);
  }

  @Override
  public OffsetAccountSelectViewModel get() {
    // Resolves the four providers in field order and creates a new view model every call; there is
    // no caching.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}

package app.offset;

import analytics.AnalyticsTracker;

import app.offset2.OffsetApplicationService;

import app.util.ResourceProvider;

import javax.inject.Provider;

import io.reactivex.Scheduler;

/**
 * Implements the raw Provider type so get() can return the concrete view model; the suppressions
 * silence the resulting raw-type warnings.
 */
@SuppressWarnings({
    "unchecked",
      "rawtypes"
})
public final class JointAccountHolderViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> firstProvider;

  private final Provider<Scheduler> secondProvider;

  private final Provider<ResourceProvider> thirdProvider;

  private final Provider<OffsetApplicationService> fourthProvider;

  public JointAccountHolderViewModelFactory(Provider<AnalyticsTracker> firstProvider,
      Provider<Scheduler> secondProvider, Provider<ResourceProvider> thirdProvider,
      Provider<OffsetApplicationService> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  // Static creator with the constructor's argument order; it only stores the providers and
  // resolves none of them.
  public static JointAccountHolderViewModelFactory create(Provider<AnalyticsTracker> firstProvider,
      Provider<Scheduler> secondProvider, Provider<ResourceProvider> thirdProvider,
      Provider<OffsetApplicationService> fourthProvider) {
    return new JointAccountHolderViewModelFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static JointAccountHolderViewModel newInstance(AnalyticsTracker analyticsTracker,
      Scheduler scheduler, ResourceProvider resourceProvider,
      OffsetApplicationService offsetApplicationService) {
    return new JointAccountHolderViewModel(analyticsTracker, scheduler, resourceProvider, offsetApplicationService);
  }

  @Override
  public JointAccountHolderViewModel get() {
    // Resolves all four providers in field order and builds a new view model on every call, so
    // nothing is cached between calls.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}

package app.offset;

import analytics.AnalyticsTracker;

import app.offset2.OffsetApplicationService;

import javax.inject.Provider;

import offset.flow.OffsetStepFlow;

import io.reactivex.Scheduler;

/**
 * Raw Provider implementation; the suppressions cover the raw-type warnings.
 */
@SuppressWarnings({
    "unchecked",
      "rawtypes"
})
public final class OffsetApplicationViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> firstProvider;

  private final Provider<Scheduler> secondProvider;

  // The third, fourth and fifth providers share the String type and are told apart only by
  // position. They feed userEAmlId, userMediaSourceLabel and product in that order.
  private final Provider<String> thirdProvider;

  private final Provider<String> fourthProvider;

  private final Provider<String> fifthProvider;

  private final Provider<OffsetApplicationService> sixthProvider;

  private final Provider<OffsetStepFlow> seventhProvider;

  public OffsetApplicationViewModelFactory(Provider<AnalyticsTracker> firstProvider,
      Provider<Scheduler> secondProvider, Provider<String> thirdProvider,
      Provider<String> fourthProvider, Provider<String> fifthProvider,
      Provider<OffsetApplicationService> sixthProvider,
      Provider<OffsetStepFlow> seventhProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
  }

  public static OffsetApplicationViewModelFactory create(Provider<AnalyticsTracker> firstProvider,
      Provider<Scheduler> secondProvider, Provider<String> thirdProvider,
      Provider<String> fourthProvider, Provider<String> fifthProvider,
      Provider<OffsetApplicationService> sixthProvider,
      Provider<OffsetStepFlow> seventhProvider) {
    return new OffsetApplicationViewModelFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider);
  }

  // Swapping any two String arguments still compiles, so this order must match the view model
  // constructor exactly. Null strings are not checked here.
  public static OffsetApplicationViewModel newInstance(
      AnalyticsTracker analyticsTracker, Scheduler scheduler,
      String userEAmlId, String userMediaSourceLabel, String product,
      OffsetApplicationService offsetApplicationService,OffsetStepFlow offsetStepFlow) {
    return new OffsetApplicationViewModel(analyticsTracker, scheduler, userEAmlId, userMediaSourceLabel, product, offsetApplicationService, offsetStepFlow);
  }

  @Override
  public OffsetApplicationViewModel get() {
    // Resolves all seven providers in field order on every call, including the three strings, and
    // returns a new view model.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get());
  }
}

package app.offset;

import analytics.AnalyticsTracker;

import app.auth.UserRepository;

import app.util.ResourceProvider;

import javax.inject.Provider;

import io.reactivex.Scheduler;

/**
 * Raw Provider implementation whose get() returns the concrete view model; the suppressions cover
 * the raw-type warnings.
 */
@SuppressWarnings({
    "unchecked",
      "rawtypes"
})
public final class OffsetSubmitViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> firstProvider;

  private final Provider<Scheduler> secondProvider;

  // This is the only factory here that takes a UserRepository; it sits third, before the resource
  // provider.
  private final Provider<UserRepository> thirdProvider;

  private final Provider<ResourceProvider> fourthProvider;

  public OffsetSubmitViewModelFactory(Provider<AnalyticsTracker> firstProvider,
      Provider<Scheduler> secondProvider, Provider<UserRepository> thirdProvider,
      Provider<ResourceProvider> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static OffsetSubmitViewModelFactory create(Provider<AnalyticsTracker> firstProvider,
      Provider<Scheduler> secondProvider, Provider<UserRepository> thirdProvider,
      Provider<ResourceProvider> fourthProvider) {
    return new OffsetSubmitViewModelFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static OffsetSubmitViewModel newInstance(AnalyticsTracker analyticsTracker,
      Scheduler scheduler, UserRepository userRepository,
      ResourceProvider resourceProvider) {
    return new OffsetSubmitViewModel(analyticsTracker, scheduler, userRepository,resourceProvider);
  }

  @Override
  public OffsetSubmitViewModel get() {
    // Resolves all four providers in field order per call; parameter types differ, so the compiler
    // catches a misordered argument.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}

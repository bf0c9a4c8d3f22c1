package app.trip.di;

import analytics.AnalyticsTracker;
import app.trip.presenter.ItineraryPresenter;
import app.ntb.data.NtbRepository;
import p00.u_2;

import javax.inject.Provider;

/**
 * Builds an ItineraryPresenter from module.newToBankInteractor. The order is tracker, u_2, then
 * NtbRepository, and all three types differ, so a swap will not compile.
 */
public final class CreateTripLimitFactory implements Provider<ItineraryPresenter> {
  private final TripInteractorFactory module;

  private final Provider<AnalyticsTracker> tripAnalyticsProvider;

  private final Provider<u_2> schedulerProvider;

  private final Provider<NtbRepository> ntbRepoProvider;

  public CreateTripLimitFactory(
      TripInteractorFactory module,
      Provider<AnalyticsTracker> tripAnalyticsProvider,
      Provider<u_2> schedulerProvider,
      Provider<NtbRepository> ntbRepoProvider) {
    this.module = module;
    this.tripAnalyticsProvider = tripAnalyticsProvider;
    this.schedulerProvider = schedulerProvider;
    this.ntbRepoProvider = ntbRepoProvider;
  }

  @Override
  public ItineraryPresenter get() {
    // Each provider is resolved once per call, left to right.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.newToBankInteractor(
            tripAnalyticsProvider.get(), schedulerProvider.get(), ntbRepoProvider.get()));
  }

  /**
   * Proxies {@link TripInteractorFactory#newToBankInteractor(AnalyticsTracker, u_2, NtbRepository)}.
   */
  public static ItineraryPresenter proxyTripLimit(
      TripInteractorFactory instance,
      AnalyticsTracker tripAnalytics,
      u_2 scheduler,
      NtbRepository ntbRepo) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.newToBankInteractor(tripAnalytics, scheduler, ntbRepo));
  }
}

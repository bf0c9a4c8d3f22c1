/*
 * Supplies the SupportPresenter that DaggerTripPlannerComponent injects into CallUsFragment. The
 * module's supportInteractor builds it from a tracker and a SupportContactSource, and the
 * component reaches it through the static proxy.
 */
package app.trip.di;

import analytics.AnalyticsTracker;
import app.trip.presenter.SupportPresenter;
import contact.SupportContactSource;

import javax.inject.Provider;

public final class CreateTripSearchFactory implements Provider<SupportPresenter> {
  private final TripInteractorFactory module;

  private final Provider<AnalyticsTracker> tripAnalyticsProvider;

  /**
   * The same getSupportContactSource() getter also feeds the article presenter in the trip
   * component.
   */
  private final Provider<SupportContactSource> supportSourceProvider;

  public CreateTripSearchFactory(
      TripInteractorFactory module,
      Provider<AnalyticsTracker> tripAnalyticsProvider,
      Provider<SupportContactSource> supportSourceProvider) {
    this.module = module;
    this.tripAnalyticsProvider = tripAnalyticsProvider;
    this.supportSourceProvider = supportSourceProvider;
  }

  @Override
  public SupportPresenter get() {
    // The tracker is resolved first, then the support source, and a new presenter is built on each
    // call. A null presenter throws a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.supportInteractor(tripAnalyticsProvider.get(), supportSourceProvider.get()));
  }

  /**
   * Proxies {@link TripInteractorFactory#supportInteractor(AnalyticsTracker, SupportContactSource)}.
   */
  public static SupportPresenter proxyTripSearch(
      TripInteractorFactory instance,
      AnalyticsTracker tripAnalytics,
      SupportContactSource supportSource) {
    // Same order and null check as get().
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.supportInteractor(tripAnalytics, supportSource));
  }
}

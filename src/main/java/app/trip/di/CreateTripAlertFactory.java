package app.trip.di;

import analytics.AnalyticsTracker;
import app.account.UserAccountManager;
import app.error.DefaultErrorHandler;
import app.geofence.TripDataSource;
import app.time.TimeSource;
import app.trip.presenter.BackPressPresenter;
import app.wallpaper.WallpaperRepository;
import p00.u_2;

import javax.inject.Provider;

/**
 * Builds a BackPressPresenter from module.tripStartInteractor. Unlike the other trip factories,
 * the u_2 value comes first and the tracker second; every other factory here puts the tracker
 * first.
 */
public final class CreateTripAlertFactory implements Provider<BackPressPresenter> {
  private final TripInteractorFactory module;

  private final Provider<u_2> schedulerProvider;

  private final Provider<AnalyticsTracker> tripAnalyticsProvider;

  private final Provider<TripDataSource> tripDataProvider;

  private final Provider<DefaultErrorHandler> errorSourceProvider;

  private final Provider<UserAccountManager> authManagerProvider;

  private final Provider<WallpaperRepository> wallpaperRepositoryProvider;

  private final Provider<TimeSource> timeSourceProvider;

  /**
   * Seven distinct types, so a reordered argument list fails to compile rather than wiring the
   * wrong value.
   */
  public CreateTripAlertFactory(
      TripInteractorFactory module,
      Provider<u_2> schedulerProvider,
      Provider<AnalyticsTracker> tripAnalyticsProvider,
      Provider<TripDataSource> tripDataProvider,
      Provider<DefaultErrorHandler> errorSourceProvider,
      Provider<UserAccountManager> authManagerProvider,
      Provider<WallpaperRepository> wallpaperRepositoryProvider,
      Provider<TimeSource> timeSourceProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.tripAnalyticsProvider = tripAnalyticsProvider;
    this.tripDataProvider = tripDataProvider;
    this.errorSourceProvider = errorSourceProvider;
    this.authManagerProvider = authManagerProvider;
    this.wallpaperRepositoryProvider = wallpaperRepositoryProvider;
    this.timeSourceProvider = timeSourceProvider;
  }

  @Override
  public BackPressPresenter get() {
    // Seven providers, resolved once per call in this order; side effects of any provider's get()
    // follow the same sequence.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.tripStartInteractor(
            schedulerProvider.get(),
            tripAnalyticsProvider.get(),
            tripDataProvider.get(),
            errorSourceProvider.get(),
            authManagerProvider.get(),
            wallpaperRepositoryProvider.get(),
            timeSourceProvider.get()));
  }

  /**
   * Proxies {@link TripInteractorFactory#tripStartInteractor(u_2, AnalyticsTracker, TripDataSource, DefaultErrorHandler, UserAccountManager, WallpaperRepository, TimeSource)}.
   */
  public static BackPressPresenter proxyTripAlert(
      TripInteractorFactory instance,
      u_2 scheduler,
      AnalyticsTracker tripAnalytics,
      TripDataSource tripData,
      DefaultErrorHandler errorSource,
      UserAccountManager authManager,
      WallpaperRepository wallpaperRepository,
      TimeSource timeSource) {
    // Same order as get(); the component passes timeSource() last.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.tripStartInteractor(
        scheduler, tripAnalytics, tripData, errorSource, authManager, wallpaperRepository, timeSource));
  }
}

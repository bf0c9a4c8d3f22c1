package app.wallpaper.di;

import javax.inject.Provider;

import app.wallpaper.WallpaperRepository;
import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import p00.u_2;
import wallpaper.WallpaperDetailPresenter2;

/**
 * Provider of WallpaperDetailPresenter2 for the weather-permission screen. Each get() builds a new
 * one from the module.
 */
public final class WeatherPermissionWallpaperFactory implements Provider<WallpaperDetailPresenter2> {
  private final WeatherPermissionWallpaperModule module;

  private final Provider<u_2> mainSchedulerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<WallpaperRepository> wallpaperRepositoryProvider;

  public WeatherPermissionWallpaperFactory(WeatherPermissionWallpaperModule module,
      Provider<u_2> mainSchedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<WallpaperRepository> wallpaperRepositoryProvider) {
    this.module = module;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.wallpaperRepositoryProvider = wallpaperRepositoryProvider;
  }

  @Override
  public WallpaperDetailPresenter2 get() {
    return create(module, mainSchedulerProvider.get(), analyticsTrackerProvider.get(), wallpaperRepositoryProvider.get());
  }

  /**
   * Takes the same three inputs as WallpaperPickerFactory but routes them to
   * provideWeatherPermissionPresenter. Keep the argument order in step with that method.
   */
  public static WallpaperDetailPresenter2 create(WeatherPermissionWallpaperModule instance,
      u_2 mainScheduler, AnalyticsTracker analyticsTracker,
      WallpaperRepository wallpaperRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideWeatherPermissionPresenter(mainScheduler, analyticsTracker, wallpaperRepository));
  }
}

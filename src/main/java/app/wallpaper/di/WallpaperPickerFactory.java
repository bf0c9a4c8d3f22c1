package app.wallpaper.di;

import javax.inject.Provider;

import app.wallpaper.WallpaperRepository;
import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import p00.u_2;
import wallpaper.WallpaperDetailPresenter;

/**
 * Provider of WallpaperDetailPresenter. Every get() asks each provider again and builds a new
 * presenter.
 */
public final class WallpaperPickerFactory implements Provider<WallpaperDetailPresenter> {
  private final WallpaperPickerModule module;

  private final Provider<u_2> mainSchedulerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<WallpaperRepository> wallpaperRepositoryProvider;

  public WallpaperPickerFactory(WallpaperPickerModule module,
      Provider<u_2> mainSchedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<WallpaperRepository> wallpaperRepositoryProvider) {
    this.module = module;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.wallpaperRepositoryProvider = wallpaperRepositoryProvider;
  }

  @Override
  public WallpaperDetailPresenter get() {
    return create(module, mainSchedulerProvider.get(), analyticsTrackerProvider.get(), wallpaperRepositoryProvider.get());
  }

  /**
   * The component calls this directly, bypassing get(). Arguments pass to
   * provideWallpaperPresenter in this order.
   */
  public static WallpaperDetailPresenter create(WallpaperPickerModule instance,
      u_2 mainScheduler, AnalyticsTracker analyticsTracker,
      WallpaperRepository wallpaperRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideWallpaperPresenter(mainScheduler, analyticsTracker, wallpaperRepository));
  }
}

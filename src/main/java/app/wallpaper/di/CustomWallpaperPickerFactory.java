package app.wallpaper.di;

import javax.inject.Provider;

import app.common.StateSource;
import app.wallpaper.WallpaperRepository;
import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import p00.u_2;
import wallpaper.BaseCustomWallpaperPresenter;

/**
 * Provider of the custom-wallpaper presenter. Every get() builds a new presenter from the module
 * and never reuses an earlier one.
 */
public final class CustomWallpaperPickerFactory implements Provider<BaseCustomWallpaperPresenter> {
  private final CustomWallpaperPickerModule module;

  private final Provider<u_2> computationSchedulerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<WallpaperRepository> wallpaperRepositoryProvider;

  private final Provider<StateSource> stateSourceProvider;

  /**
   * This has the same type as computationSchedulerProvider, so the compiler cannot catch the two
   * being swapped. Keep the constructor, get() and create() in the same order.
   */
  private final Provider<u_2> mainSchedulerProvider;

  public CustomWallpaperPickerFactory(CustomWallpaperPickerModule module,
      Provider<u_2> computationSchedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<WallpaperRepository> wallpaperRepositoryProvider,
      Provider<StateSource> stateSourceProvider, Provider<u_2> mainSchedulerProvider) {
    this.module = module;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.wallpaperRepositoryProvider = wallpaperRepositoryProvider;
    this.stateSourceProvider = stateSourceProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public BaseCustomWallpaperPresenter get() {
    return create(module, computationSchedulerProvider.get(), analyticsTrackerProvider.get(), wallpaperRepositoryProvider.get(), stateSourceProvider.get(), mainSchedulerProvider.get());
  }

  /**
   * The component calls this directly rather than going through get(). Arguments reach
   * provideCustomWallpaperPresenter in the order given here.
   */
  public static BaseCustomWallpaperPresenter create(CustomWallpaperPickerModule instance,
      u_2 computationScheduler, AnalyticsTracker analyticsTracker,
      WallpaperRepository wallpaperRepository, StateSource stateSource, u_2 mainScheduler) {
    return Preconditions.checkNotNullFromProvides(instance.provideCustomWallpaperPresenter(computationScheduler, analyticsTracker, wallpaperRepository, stateSource, mainScheduler));
  }
}

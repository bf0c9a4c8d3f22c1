/*
 * Holds one static helper that gets a BaseWallpaperPresenter from AppModule2.provideWallpaperFlow.
 * It passes the repository, scheduler and tracker straight through and rejects a null result with
 * NullPointerException.
 */
package app.di8;

import analytics.AnalyticsTracker;
import app.wallpaper.WallpaperRepository;
import app.wallpaper.presenter.BaseWallpaperPresenter;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class SessionHandleFactory {
  public static BaseWallpaperPresenter provideWallpaperPresenter(AppModule2 appModule2,
      WallpaperRepository wallpaperRepository, Scheduler scheduler,
      AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNull(appModule2.provideWallpaperFlow(wallpaperRepository, scheduler, analyticsTracker));
  }
}

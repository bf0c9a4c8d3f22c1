/*
 * Provides the weather permission presenter as a WeatherDetailPresenter. It receives the tracker,
 * the repository, the UI scheduler and, last, the WallpaperSelectable captured when the module is
 * built.
 */
package app.wallpaper.di

import analytics.AnalyticsTracker
import io.reactivex.Scheduler
import app.wallpaper.WallpaperRepository
import wallpaper.WallpaperDetailPresenter2
import wallpaper.WallpaperSelectable
import wallpaper.WeatherDetailPresenter

class WeatherPermissionWallpaperModule(private val wallpaperDetails: WallpaperSelectable) {

    fun provideWeatherPermissionPresenter(uiScheduler: Scheduler,
                                          analytics: AnalyticsTracker,
                                          wallpaperRepository: WallpaperRepository)
            : WallpaperDetailPresenter2 {
        return WeatherDetailPresenter(analytics,
                wallpaperRepository,
                uiScheduler,
                wallpaperDetails)
    }
}

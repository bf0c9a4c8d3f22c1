/*
 * Provides the wallpaper picker presenter, exposing a WallpaperListPresenter through the
 * WallpaperDetailPresenter type. It passes the UI scheduler last.
 */
package app.wallpaper.di

import analytics.AnalyticsTracker
import io.reactivex.Scheduler
import app.wallpaper.WallpaperRepository
import wallpaper.WallpaperDetailPresenter
import wallpaper.WallpaperListPresenter

class WallpaperPickerModule {

    fun provideWallpaperPresenter(uiScheduler: Scheduler, analytics: AnalyticsTracker, wallpaperRepository: WallpaperRepository)
            : WallpaperDetailPresenter {
        return WallpaperListPresenter(analytics, wallpaperRepository, uiScheduler)
    }
}

/*
 * Provides the custom wallpaper presenter. It reads the NTB flag from the StateSource once, when
 * the presenter is built, so the presenter holds that result and not the flag source.
 */
package app.wallpaper.di

import app.common.StateSource
import app.featureflags.FeatureFlag
import analytics.AnalyticsTracker
import io.reactivex.Scheduler
import app.wallpaper.WallpaperRepository
import wallpaper.BaseCustomWallpaperPresenter
import wallpaper.CustomWallpaperPresenterImpl

class CustomWallpaperPickerModule {

    fun provideCustomWallpaperPresenter(
        uiScheduler: Scheduler,
        analytics: AnalyticsTracker,
        wallpaperRepository: WallpaperRepository,
        featureFlagManager: StateSource,
        ioScheduler: Scheduler
    ): BaseCustomWallpaperPresenter {
        // uiScheduler is passed before ioScheduler here, the reverse of their parameter order.
        // Because both are Scheduler, swapping them would still compile.
        return CustomWallpaperPresenterImpl(
            analytics,
            wallpaperRepository,
            featureFlagManager.isAllowed(FeatureFlag.NTB.key),
            uiScheduler,
            ioScheduler
        )
    }
}

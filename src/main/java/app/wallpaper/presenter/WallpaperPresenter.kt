/*
 * Keeps a background view in step with the stored wallpaper. Each wallpaper emitted after attach
 * is converted and applied on the UI scheduler, which sets the base image and then a blurred
 * layer. The blurred layer is fetched from the repository when the wallpaper allows blurring;
 * otherwise it is the drawable itself drawn to a bitmap.
 */
package app.wallpaper.presenter

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import analytics.AnalyticsTracker
import app.view3.ImageBackgroundView
import app.wallpaper.WallpaperRepository
import app.wallpaper3.toAppWallpaper
import au.com.afg.R
import au.com.valrevan.travelmode.model.AppWallpaper
import io.reactivex.Scheduler

class WallpaperPresenter(
        private val wallpaperRepository: WallpaperRepository,
        private val uiScheduler: Scheduler,
        private val analytics: AnalyticsTracker) : BaseWallpaperPresenter() {

    override fun onAttach(view: ImageBackgroundView) {
        super.onAttach(view)
        // Dark mode is read from a boolean resource on each emission rather than once at attach.
        subscribe(
                wallpaperRepository.watchWallpaper().observeOn(uiScheduler),
                analytics,
                onNext = {
                    applyWallpaper(it.toAppWallpaper(), view.getContext().resources.getBoolean(R.bool.is_dark_mode))
                }
        )
    }

    private fun applyWallpaper(wallpaper: AppWallpaper, isDarkMode: Boolean) {
        val wallpaperRes = wallpaper.imgLayerResource

        view?.apply {
            setBackgroundImage(wallpaperRes)
            if (wallpaper.allowBlurred) {
                subscribe(wallpaperRepository.getBlurredWallpaper(getContext(), wallpaperRes, isDarkMode).observeOn(uiScheduler),
                        analytics,
                        onSuccess = {
                            view?.setBlurredBackgroundImage(it, wallpaperRes)
                        })
            } else {
                // If the drawable cannot be loaded, the blurred layer is left unchanged.
                ContextCompat.getDrawable(getContext(), wallpaperRes)?.toBitmap()?.let {
                    view?.setBlurredBackgroundImage(it, wallpaperRes)
                }
            }
        }
    }
}

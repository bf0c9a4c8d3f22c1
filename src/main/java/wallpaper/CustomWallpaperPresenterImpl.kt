/*
 * Presents the custom wallpaper list and saves a chosen wallpaper. Attaching a view loads the
 * catalog, turns it into list items and shows them on the UI scheduler. Saving records an
 * analytics event, applies the wallpaper, then reads the favorites flag to pick a message.
 * Pressing back only shows the loading indicator, and a completed save hides it again. Results are
 * delivered only if a view is still attached.
 */
package wallpaper

import analytics.AnalyticsTracker
import app.wallpaper.WallpaperRepository
import app.wallpaper2.WallpaperEvents
import app.wallpaper3.WallpaperCatalog
import au.com.afg.wallpaper.R
import au.com.valrevan.banking.wallpaper.view.item.CustomWallpaperItem
import au.com.valrevan.repository.wallpaper.model.Wallpaper
import dashboard3.DashboardItemsView
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * The ntbEnabled flag fixes which catalog list loadWallpapers shows for the lifetime of this
 * presenter.
 */
class CustomWallpaperPresenterImpl(private val analytics: AnalyticsTracker, private val wallpaperRepository: WallpaperRepository, private val ntbEnabled: Boolean,
                                   private val uiScheduler: Scheduler, private val ioScheduler: Scheduler) : BaseCustomWallpaperPresenter() {

    override fun onAttach(view: DashboardItemsView) {
        super.onAttach(view)
        // Loading happens on every attach, so each time a view re-attaches it receives a fresh
        // list.
        loadWallpapers()
    }

    override fun saveCustomWallpaper(wallpaperName: String) {
        analytics.trackEvent(WallpaperEvents.WallpaperSelectEvent("custom", wallpaperName))
        // The andThen call subscribes to isFavoritesEnabled only after applyWallpaper completes,
        // so if the apply step errors, the flag is never read.
        wallpaperRepository.applyWallpaper(Wallpaper(wallpaperName, "custom"))
                .andThen(wallpaperRepository.isFavoritesEnabled)
                .observeOn(uiScheduler)
                .subscribe(analytics) { t ->
                    view?.let { view ->
                        val msgRes = when (t) {
                            true -> R.string.wallpaper_saved
                            false -> R.string.wallpaper_saved_but_can_not_apply
                        }

                        view.showError(view.getResourceString(msgRes))
                        view.hideLoading()
                    }
                }
    }

    override fun onBackPressed() {
        view?.showLoading()
    }

    private fun loadWallpapers() {
        // When ntbEnabled is true the sorted list is used, otherwise the visible list; each entry
        // keeps its key, image resource and friendly name.
        Single.just(if (ntbEnabled) WallpaperCatalog.sortedWallpapers else WallpaperCatalog.visibleWallpapers)
                .subscribeOn(ioScheduler)
                .map { it.map { wallpaper -> CustomWallpaperItem(wallpaper.key, wallpaper.imgResource, wallpaper.friendlyName) } }
                .observeOn(uiScheduler)
                .subscribe(analytics) { view?.showItems(it) }
    }
}

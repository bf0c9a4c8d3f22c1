/*
 * Detail presenter for a single fixed wallpaper. Attaching shows it in the header. Saving applies
 * it to the repository and then picks one of two messages based on isFavoritesEnabled.
 */
package wallpaper

import analytics.AnalyticsTracker
import app.wallpaper.WallpaperRepository
import app.wallpaper2.WallpaperEvents
import au.com.afg.wallpaper.R
import dashboard3.DashboardHeaderView
import io.reactivex.Scheduler

class WeatherDetailPresenter(
    private val analytics: AnalyticsTracker,
    private val wallpaperRepository: WallpaperRepository,
    private val uiScheduler: Scheduler,
    private val wallpaperDetails: WallpaperSelectable
) : WallpaperDetailPresenter2() {


    override fun saveWallpaper() {
        // The event is always tagged "weather", whatever the wrapped wallpaper's own type is.
        analytics.trackEvent(WallpaperEvents.WallpaperSelectEvent("weather"))
        // Same save flow as the list presenter: true shows the saved text, false the
        // saved-but-cannot-apply text. hideLoading runs only once a value arrives.
        subscribe(
            wallpaperRepository.applyWallpaper(wallpaperDetails.wallpaper)
                .andThen(wallpaperRepository.isFavoritesEnabled)
                .observeOn(uiScheduler),
            onError = null
        ) { saved ->
            view?.let { currentView ->
                currentView.showError(

                    currentView.getResourceString(

                        when (saved) {
                            true -> R.string.wallpaper_saved
                            false -> R.string.wallpaper_saved_but_can_not_apply
                        }
                    )
                )
                currentView.hideLoading()
            }
        }
    }

    override fun openPreview() {
        // Previewing only switches the view to its empty state.
        view?.showEmptyState()
    }


    override fun onAttach(view: DashboardHeaderView) {
        super.onAttach(view)
        // Uses the non-null parameter rather than the nullable view property.
        view.showAccountHeader(wallpaperDetails)
    }

    override fun onBackPressed() {
        view?.showLoading()
    }
}

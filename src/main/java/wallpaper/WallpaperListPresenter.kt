/*
 * Runs a wallpaper picker screen. On attach it combines the repository's current wallpaper type
 * with the full wallpaper list, picks the entry to highlight, and pushes the list and a background
 * image to the view. typeSubject holds the selected type. It is fed by the repository stream and
 * by applyWallpaper, so a pick makes the combined stream emit again. selectWallpaper reads
 * wallpaperList by index, so it relies on the stream having filled that list first.
 */
package wallpaper

import analytics.AnalyticsTracker
import app.wallpaper.WallpaperRepository
import app.wallpaper.picker.WallpaperPickerListener
import app.wallpaper2.WallpaperEvents
import app.wallpaper3.toAppWallpaper
import au.com.afg.wallpaper.R
import au.com.valrevan.repository.wallpaper.model.Wallpaper
import dashboard3.GroupSettingsView
import io.reactivex.Observable
import io.reactivex.Scheduler

class WallpaperListPresenter(
        private val analytics: AnalyticsTracker,
        private val wallpaperRepository: WallpaperRepository,
        private val uiScheduler: Scheduler
) : WallpaperDetailPresenter() {

    /**
     * Holds the selected type. combineLatest produces nothing until this and the wallpaper list
     * have each emitted at least once.
     */
    private val typeSubject: reactive.subject.BehaviorSubject<String> = reactive.subject.BehaviorSubject.create()

    /**
     * -1 means the user has not chosen a position yet, so the stream falls back to the entry that
     * matches the current type.
     */
    private var selectedPosition = -1
    /**
     * Cleared and refilled on every combined emission; selectWallpaper indexes into it.
     */
    private val wallpaperList = ArrayList<WallpaperSelectable>()

    private fun bindStreams() {

        // Every change to the stored wallpaper pushes its type into typeSubject, which makes the
        // combined stream below emit again.
        subscribe(
                wallpaperRepository.watchWallpaper()
                        .map { it.type }
                        .observeOn(uiScheduler),
                onError = null
        ) { typeSubject.onNext(it) }

        subscribe(
                Observable.combineLatest(
                        typeSubject,
                        wallpaperRepository.getWallpapers().toObservable(),
                        io.reactivex.functions.BiFunction<String, List<Wallpaper>, WallpaperSelectedData> { t1, t2 ->
                            // Wallpapers of unsupported types fail to resolve a title and are left out
                            val filtered = t2.mapNotNull {
                                try {
                                    // Reading titleResId only forces the type check; the value
                                    // itself is discarded.
                                    WallpaperSelectable(it)
                                            .apply { this.titleResId }
                                } catch (e: Exception) {
                                    null
                                }

                            }

                            WallpaperSelectedData(t1, filtered)

                        }
                ).observeOn(uiScheduler),
                onError = null
        ) { data ->
            view?.let { currentView ->
                wallpaperList.clear()
                wallpaperList.addAll(data.wallpaperList)
                // Example: selectedPosition 5 with a three-item list is out of range, so the first
                // entry whose type equals selectedType is used. If no entry matches, indexOfFirst
                // gives -1, which the next step turns into 0.
                val positionToSet = selectedPosition.let {
                    if (selectedPosition == -1 || selectedPosition >= wallpaperList.size) {
                        wallpaperList.indexOfFirst { wallpaperSelectable ->
                            wallpaperSelectable.wallpaper.type == data.selectedType
                        }
                    } else {
                        selectedPosition
                    }
                }.let {
                    if (it == -1) {
                        0
                    } else {
                        it
                    }
                }
                currentView.showCategories(
                        positionToSet,
                        data.selectedType,
                        wallpaperList
                )
                // With an empty list positionToSet is still 0, so getOrNull skips setting a
                // background.
                wallpaperList.getOrNull(positionToSet)?.let { wallpaperSelectable ->
                    view?.setBackgroundImage(wallpaperSelectable.wallpaper.toAppWallpaper().imgLayerResource)
                }
            }
        }
    }

    /**
     * wallpaperPosition must be within wallpaperList, or the index lookup throws. The stored
     * position is kept on later emissions while it stays in range.
     */
    override fun selectWallpaper(wallpaperPosition: Int) {
        selectedPosition = wallpaperPosition
        val wallpaperSelectable = wallpaperList[selectedPosition]
        view?.setBackgroundImage(wallpaperSelectable.wallpaper.toAppWallpaper().imgLayerResource)
    }

    override fun applyWallpaper(wallpaper: Wallpaper, helper: WallpaperPickerListener.ViewWrapper) {
        // The "custom" and "weather" types only hand off to the view here; nothing is applied to
        // the repository.
        when (wallpaper.type) {
            "custom" -> view?.showGroupOptions(helper)
            "weather" -> view?.showGroupItem(WallpaperSelectable(wallpaper), helper)
            else -> {
                // Pushing the type first makes the list stream re-emit with this type as the
                // selection.
                typeSubject.onNext(wallpaper.type)
                analytics.trackEvent(WallpaperEvents.WallpaperSelectEvent(wallpaper.type))
                // After the wallpaper is applied, isFavoritesEnabled picks the message: true gives
                // the saved text, false gives the saved-but-cannot-apply text. Both are shown
                // through showError, and hideLoading runs only once a value arrives.
                subscribe(
                        wallpaperRepository.applyWallpaper(wallpaper)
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
        }
    }

    override fun onAttach(view: GroupSettingsView) {
        super.onAttach(view)
        // Streams are bound after super.onAttach, so every attach adds new subscriptions.
        bindStreams()
    }

    override fun onBackPressed() {
        view?.showLoading()
    }

    /**
     * Pairs the type to select with the list already filtered down to supported wallpapers.
     */
    data class WallpaperSelectedData(val selectedType: String,
                                     val wallpaperList: List<WallpaperSelectable>)
}

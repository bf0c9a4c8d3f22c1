/*
 * Presenter that changes the shown wallpaper page every three seconds after attach, on a timer
 * that runs on the io scheduler and delivers on the UI scheduler. Each tick advances the counter
 * wallPaperIndex, folds it into a page index, writes that page to the shared model and shows it on
 * the view.
 */
package whatsnew.presenter

import analytics.AnalyticsTracker
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.Scheduler
import whatsnew2.WhatsNewView

class WallPaperCarouselPresenter(private val whatsNewUIStatusModel: WhatsNewUIStatusModel, private val schedulerUi: Scheduler,
                                 private val schedulerIo: Scheduler, private val analytics: AnalyticsTracker
) : WallPaperCarouselBase(whatsNewUIStatusModel,schedulerUi,analytics) {
    private var wallPaperIndex = 0

    // Steps forward through the wallpapers and then back again, so the shown page bounces between the ends.
    private fun startWallPaperSwitch() {
        subscribe(Observable.interval(WALL_PAPER_SWITCH_INTERVAL, TimeUnit.MILLISECONDS).subscribeOn(schedulerIo).observeOn(schedulerUi),analytics) {
            val idListSize: Int = whatsNewUIStatusModel.wallPaperIdList.size
            // With n = 3 wallpapers, length is 4: ticks move wallPaperIndex through 1, 2, 3, 0,
            // which the fold below maps to pages 1, 2, 1, 0, and the cycle repeats.
            val length = (2 * idListSize) - 2
            // With fewer than two wallpapers, neither the counter nor the page changes. The size
            // is read on every tick, so if the list shrinks, a counter past the new range resets
            // to 0 through the >= check.
            if (idListSize > 1) {
                wallPaperIndex = if (wallPaperIndex >= (length - 1)) {
                    0
                } else {
                    wallPaperIndex + 1
                }
                val pageIndex: Int = if (wallPaperIndex > (idListSize - 1))  {
                    length - wallPaperIndex
                } else  {
                    wallPaperIndex
                }
                whatsNewUIStatusModel.setCurrentWallPaperIndex(pageIndex)
                view?.showPage(pageIndex)
            }
        }
    }

    override fun getWallPaperIds(): List<String> {
        return whatsNewUIStatusModel.wallPaperIdList
    }

    override fun onAttach(view: WhatsNewView) {
        super.onAttach(view)
        startWallPaperSwitch()
    }

    companion object {
        private const val WALL_PAPER_SWITCH_INTERVAL = 3000L
    }
}

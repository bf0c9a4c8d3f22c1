/*
 * Presenter that mirrors the shared model's current wallpaper index onto its view. After the
 * inherited dark mode binding, it shows each index the model emits, on the UI scheduler. It only
 * reads the index and never writes it.
 */
package whatsnew.presenter

import analytics.AnalyticsTracker
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel
import io.reactivex.Scheduler
import whatsnew2.WhatsNewView

class WallPaperPresenter(private val whatsNewUIStatusModel: WhatsNewUIStatusModel, private val schedulerUi: Scheduler, private val analytics: AnalyticsTracker
) : WallPaperPresenterBase(whatsNewUIStatusModel,schedulerUi,analytics)
{
    override fun getWallPaperIds(): List<String> {
        return whatsNewUIStatusModel.wallPaperIdList
    }

    override fun onAttach(view: WhatsNewView) {
        super.onAttach(view)
        val currentIndex = whatsNewUIStatusModel.currentWallPaperIndexObservable.observeOn(schedulerUi)
        currentIndex.subscribe(analytics){
            view.showPage(it)
        }
    }
}

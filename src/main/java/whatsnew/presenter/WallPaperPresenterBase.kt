/*
 * Abstract theme-aware presenter for the whatsnew2 view type that requires a wallpaper id list; it
 * has the same shape as WallPaperCarouselBase, and WallPaperPresenter extends it.
 */
package whatsnew.presenter

import analytics.AnalyticsTracker
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel
import io.reactivex.Scheduler
import whatsnew2.WhatsNewView

abstract class WallPaperPresenterBase(whatsNewUIStatusModel: WhatsNewUIStatusModel, schedulerUi: Scheduler, analytics: AnalyticsTracker
) : ThemeAwarePresenter<WhatsNewView>(whatsNewUIStatusModel,schedulerUi, analytics) {

    abstract fun getWallPaperIds() : List<String>
}

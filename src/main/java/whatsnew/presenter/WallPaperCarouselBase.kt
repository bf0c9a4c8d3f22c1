/*
 * Abstract theme-aware presenter for the whatsnew2 view type that requires subclasses to expose a
 * wallpaper id list; WallPaperCarouselPresenter returns the model's list.
 */
package whatsnew.presenter

import analytics.AnalyticsTracker
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel
import io.reactivex.Scheduler
import whatsnew2.WhatsNewView

abstract class WallPaperCarouselBase(whatsNewUIStatusModel: WhatsNewUIStatusModel, schedulerUi: Scheduler, analytics: AnalyticsTracker
) : ThemeAwarePresenter<WhatsNewView>(whatsNewUIStatusModel,schedulerUi, analytics) {

    abstract fun getWallPaperIds(): List<String>
}

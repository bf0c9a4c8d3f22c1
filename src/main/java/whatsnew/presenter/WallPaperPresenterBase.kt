package whatsnew.presenter

import analytics.AnalyticsTracker
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel
import p00.u_2
import whatsnew2.WallPaperView

/**
 * Wallpaper presenters supply the id list the view pages through. Theming is inherited.
 */
abstract class WallPaperPresenterBase(whatsNewUIStatusModel: WhatsNewUIStatusModel, schedulerUi: u_2, analytics: AnalyticsTracker
) : ThemeAwarePresenter<WallPaperView>(whatsNewUIStatusModel,schedulerUi, analytics) {

    abstract fun getWallPaperIds() : List<String>
}

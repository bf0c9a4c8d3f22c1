/*
 * Concrete widget presenter with no members of its own; it only binds dark mode to wallpaper
 * visibility through its bases.
 */
package whatsnew.presenter

import analytics.AnalyticsTracker
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel
import io.reactivex.Scheduler

class WidgetPresenter(whatsNewUIStatusModel: WhatsNewUIStatusModel, schedulerUi: Scheduler, analytics: AnalyticsTracker
) : WidgetPresenterBase(whatsNewUIStatusModel,schedulerUi, analytics)

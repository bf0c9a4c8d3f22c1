package whatsnew.presenter

import analytics.AnalyticsTracker
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel
import p00.u_2

/**
 * A concrete widget presenter with only the inherited dark-mode behaviour.
 */
class WidgetPresenter(whatsNewUIStatusModel: WhatsNewUIStatusModel, schedulerUi: u_2, analytics: AnalyticsTracker
) : WidgetPresenterBase(whatsNewUIStatusModel,schedulerUi, analytics)

package whatsnew.presenter

import analytics.AnalyticsTracker
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel
import p00.u_2

/**
 * A concrete generic-foreground presenter with only the inherited behaviour.
 */
class GenericForegroundPresenter(whatsNewUIStatusModel: WhatsNewUIStatusModel, schedulerUi: u_2, analytics: AnalyticsTracker
) : GenericForegroundPresenterBase(whatsNewUIStatusModel,schedulerUi, analytics)

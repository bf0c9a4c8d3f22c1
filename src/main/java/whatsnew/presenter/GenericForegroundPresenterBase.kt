package whatsnew.presenter

import analytics.AnalyticsTracker
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel
import au.com.valrevan.whatsnew.view.widget.WhatsNewGenericForeground
import p00.u_2

/**
 * Dark-mode handling for WhatsNewGenericForeground is inherited. Nothing else is added here.
 */
abstract class GenericForegroundPresenterBase(whatsNewUIStatusModel: WhatsNewUIStatusModel, schedulerUi: u_2, analytics: AnalyticsTracker
) : ThemeAwarePresenter<WhatsNewGenericForeground>(whatsNewUIStatusModel,schedulerUi, analytics)

package whatsnew.presenter

import analytics.AnalyticsTracker
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel
import au.com.valrevan.whatsnew.view.widget.WhatsNewView
import p00.u_2

/**
 * Adds nothing of its own; dark-mode handling for WhatsNewView comes from ThemeAwarePresenter.
 */
abstract class WidgetPresenterBase(whatsNewUIStatusModel: WhatsNewUIStatusModel, schedulerUi: u_2, analytics: AnalyticsTracker
) : ThemeAwarePresenter<WhatsNewView>(whatsNewUIStatusModel,schedulerUi, analytics)

package whatsnew.presenter

import analytics.AnalyticsTracker
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel
import au.com.valrevan.whatsnew.view.widget.WhatsNewView
import p00.u_2

/**
 * Same contract as WidgetPresenterBase, kept as a separate base for DelayedDarkModePresenter.
 */
abstract class WidgetPresenterBaseCompat(whatsNewUIStatusModel: WhatsNewUIStatusModel, schedulerUi: u_2, analytics: AnalyticsTracker
) : ThemeAwarePresenter<WhatsNewView>(whatsNewUIStatusModel,schedulerUi, analytics)

/*
 * Abstract base that fixes the theme-aware presenter's view type to the widget WhatsNewView and
 * adds nothing beyond the inherited dark mode binding.
 */
package whatsnew.presenter

import analytics.AnalyticsTracker
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel
import au.com.valrevan.whatsnew.view.widget.WhatsNewView
import io.reactivex.Scheduler

abstract class WidgetPresenterBase(whatsNewUIStatusModel: WhatsNewUIStatusModel, schedulerUi: Scheduler, analytics: AnalyticsTracker
) : ThemeAwarePresenter<WhatsNewView>(whatsNewUIStatusModel,schedulerUi, analytics)

/*
 * Abstract theme-aware base for the widget WhatsNewView that DelayedDarkModePresenter extends; it
 * has the same shape as WidgetPresenterBase and adds nothing of its own.
 */
package whatsnew.presenter

import analytics.AnalyticsTracker
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel
import au.com.valrevan.whatsnew.view.widget.WhatsNewView
import io.reactivex.Scheduler

abstract class WidgetPresenterBaseCompat(whatsNewUIStatusModel: WhatsNewUIStatusModel, schedulerUi: Scheduler, analytics: AnalyticsTracker
) : ThemeAwarePresenter<WhatsNewView>(whatsNewUIStatusModel,schedulerUi, analytics)

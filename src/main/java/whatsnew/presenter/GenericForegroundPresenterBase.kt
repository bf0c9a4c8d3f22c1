/*
 * Abstract base that fixes the theme-aware presenter's view type to WhatsNewGenericForeground and
 * adds nothing beyond the inherited dark mode binding.
 */
package whatsnew.presenter

import analytics.AnalyticsTracker
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel
import au.com.valrevan.whatsnew.view.widget.WhatsNewGenericForeground
import io.reactivex.Scheduler

abstract class GenericForegroundPresenterBase(whatsNewUIStatusModel: WhatsNewUIStatusModel, schedulerUi: Scheduler, analytics: AnalyticsTracker
) : ThemeAwarePresenter<WhatsNewGenericForeground>(whatsNewUIStatusModel,schedulerUi, analytics)

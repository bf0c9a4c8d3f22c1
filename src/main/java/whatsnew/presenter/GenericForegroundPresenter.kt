/*
 * Concrete presenter for the generic foreground widget with no members of its own; all behaviour
 * comes from its bases.
 */
package whatsnew.presenter

import analytics.AnalyticsTracker
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel
import io.reactivex.Scheduler

class GenericForegroundPresenter(whatsNewUIStatusModel: WhatsNewUIStatusModel, schedulerUi: Scheduler, analytics: AnalyticsTracker
) : GenericForegroundPresenterBase(whatsNewUIStatusModel,schedulerUi, analytics)

/*
 * Adds no behaviour of its own: it fixes NtbFlowPresenter's view type to ApplicationCloseView and
 * passes all five constructor dependencies straight through to it.
 */
package app.ntb.presenter

import accountopening.StepNavigator
import analytics.AnalyticsTracker
import app.core.NtbTokenManager
import app.injector.ApplicationCloseView
import app.ntb.data.NtbRepository
import io.reactivex.Scheduler

abstract class BaseNtbApplicationPresenter(
    ntbApplicationFlowNavigator: StepNavigator,
    newToBankRepository: NtbRepository,
    ntbSessionManager: NtbTokenManager,
    analytics: AnalyticsTracker,
    uiScheduler: Scheduler
) : NtbFlowPresenter<ApplicationCloseView>(
    ntbApplicationFlowNavigator,
    newToBankRepository,
    ntbSessionManager,
    analytics,
    uiScheduler
)

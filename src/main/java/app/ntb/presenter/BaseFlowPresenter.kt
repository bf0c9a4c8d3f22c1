/*
 * Binds the shared NTB flow presenter to ApplicationStepView. It passes the navigator, repository,
 * token manager, analytics and UI scheduler straight through to NtbFlowPresenter and adds no
 * behaviour of its own.
 */
package app.ntb.presenter

import accountopening.StepNavigator
import analytics.AnalyticsTracker
import app.core.NtbTokenManager
import app.injector.ApplicationStepView
import app.ntb.data.NtbRepository
import io.reactivex.Scheduler

abstract class BaseFlowPresenter internal constructor(
    ntbApplicationFlowNavigator: StepNavigator,
    newToBankRepository: NtbRepository,
    ntbSessionManager: NtbTokenManager,
    analytics: AnalyticsTracker,
    uiScheduler: Scheduler
) : NtbFlowPresenter<ApplicationStepView>(
    ntbApplicationFlowNavigator,
    newToBankRepository,
    ntbSessionManager,
    analytics,
    uiScheduler
)

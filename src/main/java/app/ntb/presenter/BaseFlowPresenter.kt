package app.ntb.presenter

import accountopening.StepNavigator
import analytics.AnalyticsTracker
import app.core.NtbTokenManager
import app.injector.ApplicationStepView
import app.ntb.data.NtbRepository
import p00.u_2

/**
 * Fixes the view type to ApplicationStepView. All constructor arguments pass unchanged to
 * NtbFlowPresenter.
 */
abstract class BaseFlowPresenter internal constructor(
    ntbApplicationFlowNavigator: StepNavigator,
    newToBankRepository: NtbRepository,
    ntbSessionManager: NtbTokenManager,
    analytics: AnalyticsTracker,
    uiScheduler: u_2
) : NtbFlowPresenter<ApplicationStepView>(
    ntbApplicationFlowNavigator,
    newToBankRepository,
    ntbSessionManager,
    analytics,
    uiScheduler
)

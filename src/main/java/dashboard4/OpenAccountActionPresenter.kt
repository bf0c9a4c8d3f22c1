/*
 * Specialises the shared open-account presenter for an InputView. It forwards all five
 * collaborators unchanged to OpenAccountPresenter and adds a single submit hook for subclasses to
 * implement.
 */
package dashboard4

import app.views.InputView

import app.account.openaccount.OpenAccountApi
import app.error.BaseErrorHandler
import app.openaccount.OpenAccountNavigator
import analytics.AnalyticsTracker

import io.reactivex.Scheduler

abstract class OpenAccountActionPresenter(
    openAccountModel: OpenAccountApi,
    uiScheduler: Scheduler,
    errorHandler: BaseErrorHandler,
    analytics: AnalyticsTracker,
    openAccountNavigator: OpenAccountNavigator
) : OpenAccountPresenter<InputView>(openAccountModel, uiScheduler, errorHandler, analytics, openAccountNavigator) {
    abstract fun onSubmitClicked()
}

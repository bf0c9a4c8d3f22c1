/*
 * Binds the shared open-account presenter to a MessageView, passing the constructor arguments
 * straight through. Subclasses must supply loading and message display, and since showMessage
 * accepts null, implementations must handle a missing message.
 */
package dashboard4

import app.views.MessageView

import app.account.openaccount.OpenAccountApi
import app.error.BaseErrorHandler
import app.openaccount.OpenAccountNavigator
import analytics.AnalyticsTracker

import io.reactivex.Scheduler

abstract class OpenAccountDetailsPresenter(
    openAccountModel: OpenAccountApi,
    uiScheduler: Scheduler,
    errorHandler: BaseErrorHandler,
    analytics: AnalyticsTracker,
    openAccountNavigator: OpenAccountNavigator
) : OpenAccountPresenter<MessageView>(openAccountModel, uiScheduler, errorHandler, analytics, openAccountNavigator) {
    abstract fun setLoading(loading: Boolean)
    abstract fun showMessage(message: String?)
}

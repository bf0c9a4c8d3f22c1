/*
 * Adapts the shared open-account presenter to a SmootherView. It adds one query, isOptionEnabled,
 * that subclasses answer per list position, and it hands the constructor arguments through to
 * OpenAccountPresenter untouched.
 */
package dashboard4

import app.views.SmootherView

import app.account.openaccount.OpenAccountApi
import app.error.BaseErrorHandler
import app.openaccount.OpenAccountNavigator
import analytics.AnalyticsTracker

import io.reactivex.Scheduler

abstract class OpenAccountOptionPresenter(
    openAccountModel: OpenAccountApi,
    uiScheduler: Scheduler,
    errorHandler: BaseErrorHandler,
    analytics: AnalyticsTracker,
    openAccountNavigator: OpenAccountNavigator
) : OpenAccountPresenter<SmootherView>(openAccountModel, uiScheduler, errorHandler, analytics, openAccountNavigator) {
    abstract fun isOptionEnabled(position: Int): Boolean
}

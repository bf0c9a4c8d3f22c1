/*
 * Supplies the presenter for the dashboard order screen by wiring a model, a UI scheduler, an
 * analytics tracker and an error handler into a DashboardOrderPresenter.
 */
package app.di2

import analytics.AnalyticsTracker
import app.error.DefaultErrorHandler
import au.com.valrevan.dashboard.model.DashboardOrderModel
import dashboard4.AbstractChangePinPresenter
import dashboard4.DashboardOrderPresenter
import io.reactivex.Scheduler

class DashboardOrderModule {

    /**
     * Callers see only the AbstractChangePinPresenter type, and a new presenter is built on every
     * call.
     */
    fun provideDashboardOrderPresenter(dashboardOrderModel: DashboardOrderModel,
                                       uiScheduler: Scheduler,
                                       analytics: AnalyticsTracker,
                                       errorHandler: DefaultErrorHandler): AbstractChangePinPresenter =
            DashboardOrderPresenter(dashboardOrderModel, uiScheduler, analytics, errorHandler)
}

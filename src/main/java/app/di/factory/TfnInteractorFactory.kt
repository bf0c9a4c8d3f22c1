/*
 * Holds one TfnProperties and hands that same instance to both presenters it builds: TfnPresenter
 * as AccountService and TfnExemptionPresenter as SelectionPresenter.
 */
package app.di.factory

import analytics.AnalyticsTracker
import app.offers.flow.AccountService
import app.offers.flow.SelectionPresenter
import app.offers.flow.TfnExemptionPresenter
import app.offers.flow.TfnPresenter
import au.com.valrevan.repository.offers.model.TfnProperties
import io.reactivex.Scheduler

public class TfnInteractorFactory(private val tfnProperties: TfnProperties) {
    public fun createTfnInteractor(analytics: AnalyticsTracker, scheduler: Scheduler): AccountService = TfnPresenter(analytics, scheduler, this.tfnProperties)

    /**
     * Takes the same arguments as createTfnInteractor and makes a new presenter per call.
     */
    public fun createTfnStateInteractor(analytics: AnalyticsTracker, scheduler: Scheduler): SelectionPresenter =
        TfnExemptionPresenter(analytics, scheduler, this.tfnProperties)
}

/*
 * Builds a JointHoldersPresenter, typed as TfnEntryPresenter, that carries the nullable resource
 * id given at construction. Each call makes a new presenter.
 */
package app.di.factory

import analytics.AnalyticsTracker
import app.offers.flow.JointHoldersPresenter
import app.offers.flow.TfnEntryPresenter
import io.reactivex.Scheduler
import offers2.ProductOfferRepository

public class OfferResourceFactory(private val resourceId: String?) {
    public fun createInteractor(offersRepository: ProductOfferRepository, analytics: AnalyticsTracker, uiScheduler: Scheduler): TfnEntryPresenter =
        JointHoldersPresenter(offersRepository, analytics, uiScheduler, this.resourceId)
}

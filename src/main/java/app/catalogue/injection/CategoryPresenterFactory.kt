/*
 * Builds a SupplierCategoryPresenter for one category, returned as SupplierActionsPresenter.
 */
package app.catalogue.injection

import analytics.AnalyticsTracker
import app.marketplace.MarketplaceRepository
import app.presenters.SupplierActionsPresenter
import app.presenters.SupplierCategoryPresenter
import app.purchase.items.SearchResultMapperImpl
import io.reactivex.Scheduler

class CategoryPresenterFactory(private val category: String) {

        /**
         * The category string fixed at construction goes to the presenter together with a new
         * SearchResultMapperImpl on each call, and the other collaborators are passed through in
         * the presenter's positional order.
         */
        fun createPresenter(
            marketplaceRepository: MarketplaceRepository,
            uiScheduler: Scheduler,
            analytics: AnalyticsTracker
        ): SupplierActionsPresenter =
            SupplierCategoryPresenter(
                marketplaceRepository,
                uiScheduler,
                SearchResultMapperImpl(),
                category,
                analytics
            )

}

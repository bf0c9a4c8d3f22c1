/*
 * Builds a MarketplaceSearchPresenter, returned as SupplierDetailPresenter, from the repository,
 * UI scheduler and tracker given to createPresenter.
 */
package app.catalogue.injection

import analytics.AnalyticsTracker
import app.marketplace.MarketplaceRepository
import app.presenters.MarketplaceSearchPresenter
import app.presenters.SupplierDetailPresenter
import app.purchase.items.SearchResultMapperImpl
import io.reactivex.Scheduler

/**
 * Holds no state, so every createPresenter call depends only on its arguments and adds a new
 * SearchResultMapperImpl.
 */
class CataloguePresenterFactory2 {

        fun createPresenter(
            marketplaceRepository: MarketplaceRepository,
            uiScheduler: Scheduler,
            analytics: AnalyticsTracker
        ): SupplierDetailPresenter =
            MarketplaceSearchPresenter(
                marketplaceRepository,
                uiScheduler,
                SearchResultMapperImpl(),
                analytics
            )

}

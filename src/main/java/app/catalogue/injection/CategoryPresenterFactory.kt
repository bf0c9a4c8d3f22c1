package app.catalogue.injection

import analytics.AnalyticsTracker
import app.marketplace.MarketplaceRepository
import app.presenters.SupplierActionsPresenter
import app.presenters.SupplierCategoryPresenter
import app.purchase.items.SearchResultMapperImpl
import p00.u_2

/**
 * Binds one category. Each presenter it builds gets its own SearchResultMapperImpl.
 */
class CategoryPresenterFactory(private val category: String) {

        fun createPresenter(
            marketplaceRepository: MarketplaceRepository,
            uiScheduler: u_2,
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

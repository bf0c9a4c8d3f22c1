/*
 * Builds a PurchasePresenterImpl, returned as ProductListPresenter, for one supplier. It combines
 * the settings fixed at construction with the passed collaborators and with two values read while
 * createPresenter runs.
 */
package app.catalogue.injection

import analytics.AnalyticsTracker
import app.common.StateSource
import app.marketplace.MarketplaceRepository
import app.presenters.ProductListPresenter
import app.presenters.PurchasePresenterImpl
import app.purchase.items.PurchaseItemFactory
import au.com.valrevan.repository.marketplace.model.Supplier
import io.reactivex.Scheduler

class SupplierPresenterFactory (
    private val supplier: Supplier,
    private val isCustomAmount: Boolean,
    private val featureFlagNameCustomAmount: String
    ) {

    fun createPresenter(
        marketplaceRepository: MarketplaceRepository,
        uiScheduler: Scheduler,
        ioScheduler: Scheduler,
        analytics: AnalyticsTracker,
        featureFlagManager: StateSource
    ): ProductListPresenter {
        // isLinked is read once here and the custom amount flag is read once below. Both stay
        // snapshots for the whole life of this presenter rather than live values.
        val isMcSwitchAllowed = marketplaceRepository.isLinked()
        return PurchasePresenterImpl(marketplaceRepository,
            uiScheduler,
            ioScheduler,
            PurchaseItemFactory(),
            supplier,
            isCustomAmount,
            analytics,
            featureFlagManager.isAllowed(featureFlagNameCustomAmount),
            isMcSwitchAllowed)
    }
}

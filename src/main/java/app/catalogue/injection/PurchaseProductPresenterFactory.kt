/*
 * Builds a PurchasePresenter for one supplier product. The purchase details are held at
 * construction, and the repository, token provider, schedulers and tracker arrive with
 * createPresenter.
 */
package app.catalogue.injection

import analytics.AnalyticsTracker
import app.marketplace.MarketplaceRepository
import app.presenters.PurchasePresenter
import app.purchase.items.PurchaseItemMapperImpl
import app.token.TokenProvider
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.marketplace.model.Supplier
import au.com.valrevan.repository.marketplace.model.SupplierProduct
import io.reactivex.Scheduler

/**
 * otherAccount is the only nullable input and reaches the presenter unchanged. userEmail and
 * isLoggedIn are fixed per factory, so a change in login state needs a new factory, and each
 * createPresenter call builds a new PurchaseItemMapperImpl.
 */
class PurchaseProductPresenterFactory(
    private val supplier: Supplier,
    private val supplierProduct: SupplierProduct,
    private val account: Account,
    private val otherAccount: Account?,
    private val userEmail: String,
    private val isLoggedIn: Boolean
) {
    /**
     * Order must match ConfirmPurchasePresenter. The two Scheduler schedulers can be swapped without a
     * compile error.
     */
    fun createPresenter(
        marketplaceRepository: MarketplaceRepository,
        rsaRepository: TokenProvider,
        uiScheduler: Scheduler,
        ioScheduler: Scheduler,
        analytics: AnalyticsTracker
    ): PurchasePresenter =
        PurchasePresenter(supplier, supplierProduct, account, otherAccount, userEmail,
            isLoggedIn, marketplaceRepository,
            rsaRepository, uiScheduler, ioScheduler,
            PurchaseItemMapperImpl(), analytics)
}

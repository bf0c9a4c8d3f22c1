/*
 * Specialises AssetHoldingsPresenter2 for an asset held directly in an account by supplying three
 * things: the stream that watches the asset, the call that refreshes it, and the reaction to a
 * tapped holding. All constructor arguments except allowsActions pass straight to the base class.
 */
package app.wealth.details

import analytics.AnalyticsTracker
import accounts.AccountRepository
import app.auth.UserRepository
import app.common.ModelWrapper
import app.error.DefaultErrorHandler
import app.wealth.holdings.HoldingItemSource
import app.wealth.repo.WealthRepository
import au.com.valrevan.banking.wealth.view.item.AssetHoldingItem
import au.com.valrevan.repository.wealth.model.Asset
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler

/**
 * allowsActions is the only constructor argument kept here rather than forwarded, and only
 * onHoldingSelected reads it.
 */
class AccountAssetPresenter(
        assetId: Long,
        accountId: String,
        portfolioIndex: Int,
        wealthRepository: WealthRepository,
        accountsRepository: AccountRepository,
        uiScheduler: Scheduler,
        ioScheduler: Scheduler,
        analytics: AnalyticsTracker,
        errorHandler: DefaultErrorHandler,
        assetDetailsLayoutManager: HoldingItemSource,
        private val allowsActions: Boolean,
        userRepository: UserRepository)
    : AssetHoldingsPresenter2(
        assetId,
        accountId,
        portfolioIndex, wealthRepository,
        accountsRepository,
        uiScheduler,
        ioScheduler,
        analytics,
        errorHandler,
        assetDetailsLayoutManager, userRepository) {

    override fun observeAssetPair(): Observable<ModelWrapper<Asset>> = wealthRepository.watchAsset(accountId, assetId)

    override fun onHoldingSelected(item: AssetHoldingItem) {
        // Both the constructor flag and the holding's own isSma must hold. Otherwise a
        // tap does nothing.
        if (allowsActions && item.currentData.isSma) {
            // view is nullable, so nothing happens when no view is attached; the holding's own
            // code and amount go to the SMA screen together with this account's id.
            view?.openSmaScreen(accountId, item.currentData.code, item.currentData.amount)
        }
    }

    /**
     * Refreshes through updateAsset for the same accountId and assetId that observeAssetPair
     * watches.
     */
    override fun createRefreshTrigger(): Completable = wealthRepository.updateAsset(accountId, assetId)
}

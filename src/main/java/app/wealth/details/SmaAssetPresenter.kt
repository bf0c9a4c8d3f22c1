/*
 * Specialises AssetHoldingsPresenter2 for an asset inside an SMA. Watching and refreshing go
 * through the SMA repository calls keyed by smaCode, and tapped holdings are ignored.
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
 * smaCode is the only constructor argument kept here rather than forwarded to the base class.
 */
class SmaAssetPresenter(
        assetId: Long,
        private val smaCode: String,
        accountId: String,
        portfolioIndex: Int,
        wealthRepository: WealthRepository,
        accountsRepository: AccountRepository,
        uiScheduler: Scheduler,
        ioScheduler: Scheduler,
        analytics: AnalyticsTracker,
        errorHandler: DefaultErrorHandler,
        assetDetailsLayoutManager: HoldingItemSource,
        userRepository: UserRepository)
    : AssetHoldingsPresenter2(
        assetId,
        accountId,
        portfolioIndex,
        wealthRepository,
        accountsRepository,
        uiScheduler,
        ioScheduler,
        analytics,
        errorHandler,
        assetDetailsLayoutManager,
        userRepository) {

    /**
     * Watching needs all three keys: accountId, smaCode and assetId.
     */
    override fun observeAssetPair(): Observable<ModelWrapper<Asset>>
            = wealthRepository.watchSmaAsset(accountId, smaCode, assetId)

    /**
     * Left empty, so in this class a tap on a holding never opens another screen.
     */
    override fun onHoldingSelected(item: AssetHoldingItem) {
        /* no op */
    }

    /**
     * Unlike the watch, this refresh call takes only accountId and smaCode, without assetId.
     */
    override fun createRefreshTrigger(): Completable
            = wealthRepository.updateSmaAsset(accountId, smaCode)
}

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
import p00.b_2
import p00.o_2
import p00.u_2

/**
 * Asset detail for a holding in an account. Holding actions are possible only when allowsActions
 * is passed as true.
 */
class AccountAssetPresenter(
        assetId: Long,
        accountId: String,
        portfolioIndex: Int,
        wealthRepository: WealthRepository,
        accountsRepository: AccountRepository,
        uiScheduler: u_2,
        ioScheduler: u_2,
        analytics: AnalyticsTracker,
        errorHandler: DefaultErrorHandler,
        assetDetailsLayoutManager: HoldingItemSource,
        private val allowsActions: Boolean,
        userRepository: UserRepository)
    : BaseAssetPresenter(
        assetId,
        accountId,
        portfolioIndex, wealthRepository,
        accountsRepository,
        uiScheduler,
        ioScheduler,
        analytics,
        errorHandler,
        assetDetailsLayoutManager, userRepository) {

    override fun observeAssetPair(): o_2<ModelWrapper<Asset>> = wealthRepository.observeAsset(accountId, assetId)

    override fun onHoldingSelected(item: AssetHoldingItem) {
        // Both the constructor flag and the holding's own isActionable() must hold. Otherwise a
        // tap does nothing.
        if (allowsActions && item.currentData.isActionable()) {
            // getView() can return null, and then the tap is dropped.
            getView()?.showHoldingActions(accountId, item.currentData.assetCode(), item.currentData.assetName())
        }
    }

    /**
     * The refresh is keyed by both account and asset id.
     */
    override fun createRefreshTrigger(): b_2 = wealthRepository.refreshAsset(accountId, assetId)
}

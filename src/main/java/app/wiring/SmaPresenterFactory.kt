/*
 * Chooses the holdings presenter for a page: createPresenter checks the smaCode fixed at
 * construction and builds one of two presenters. Both get the same group id, account id, page
 * index, repositories, schedulers, analytics, error handler, user repository and a fresh
 * WealthHoldingItems sized by pageSize. Every call returns a new presenter.
 */
package app.wiring

import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.common.StateSource
import app.error.DefaultErrorHandler
import app.featureflags.FeatureFlag
import app.auth.UserRepository
import app.wealth.holdings.WealthHoldingItems
import app.wealth.details.AccountAssetPresenter
import app.wealth.details.AssetHoldingsPresenter
import app.wealth.details.SmaAssetPresenter
import app.wealth.repo.WealthRepository
import io.reactivex.Scheduler

class SmaPresenterFactory(
    private val groupId: Long,
    private val accountId: String,
    private val smaCode: String?,
    private val pageIndex : Int,
    private val pageSize : Int
) {
    fun createPresenter(
        wealthRepository: WealthRepository,
        accountsRepository: AccountRepository,
        uiScheduler: Scheduler,
        ioScheduler: Scheduler,
        analytics: AnalyticsTracker,
        errorHandler: DefaultErrorHandler,
        featureFlagManager: StateSource,
        userRepository: UserRepository,
    ): AssetHoldingsPresenter = if (smaCode != null) {
        // Non-null smaCode, smart-cast to String because it is a private val; this presenter takes
        // the code and never reads featureFlagManager.
        SmaAssetPresenter(
            groupId,
            smaCode,
            accountId,
            pageIndex,
            wealthRepository,
            accountsRepository,
            uiScheduler,
            ioScheduler,
            analytics,
            errorHandler,
            WealthHoldingItems(pageSize),
            userRepository
        )
    } else {
        // Null smaCode: the account presenter gets the WEALTH_SMA flag, read at creation time, in
        // place of a code. A factory built with smaCode = null always takes this branch.
        AccountAssetPresenter(
            groupId,
            accountId,
            pageIndex,
            wealthRepository,
            accountsRepository,
            uiScheduler,
            ioScheduler,
            analytics,
            errorHandler,
            WealthHoldingItems(pageSize),
            featureFlagManager.isAllowed(FeatureFlag.WEALTH_SMA.key),
            userRepository
        )
    }
}

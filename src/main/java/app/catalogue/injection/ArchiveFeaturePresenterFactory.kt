/*
 * Builds a TransactionsPresenter, returned as TransactionPresenter, from four settings held at
 * construction plus the collaborators passed to createPresenter. Each call creates a new
 * MarketplaceItemMapperImpl from the same repository, time source and tracker that it also hands
 * to the presenter.
 */
package app.catalogue.injection

import analytics.AnalyticsTracker
import app.common.StateSource
import app.marketplace.MarketplaceRepository
import app.presenters.TransactionPresenter
import app.presenters.TransactionsPresenter
import app.purchase.items.MarketplaceItemMapperImpl
import app.time.TimeSource
import io.reactivex.Scheduler

/**
 * The archive feature name is looked up through StateSource.isAllowed only inside createPresenter.
 * A presenter therefore keeps the flag state from the moment it was created, and a later flag
 * change needs a new presenter.
 */
class ArchiveFeaturePresenterFactory(
    private val showArchiveEnabled: Boolean,
    private val canShowArchiveFeatureName: String,
    private val secondaryFlag: Boolean,
    private val tertiaryFlag: Boolean
) {

    /**
     * Arguments are positional. uiScheduler and ioScheduler share type Scheduler, and the trailing flags
     * are all Boolean, so a swap still compiles.
     */
    fun createPresenter(
        marketplaceRepository: MarketplaceRepository,
        kronosRepository: TimeSource,
        uiScheduler: Scheduler,
        ioScheduler: Scheduler,
        analytics: AnalyticsTracker,
        featureFlagManager: StateSource
    ): TransactionPresenter =
        TransactionsPresenter(marketplaceRepository,
            kronosRepository,
            showArchiveEnabled,
            uiScheduler,
            ioScheduler,
            MarketplaceItemMapperImpl(marketplaceRepository, kronosRepository, analytics),
            analytics,
            featureFlagManager.isAllowed(canShowArchiveFeatureName),
            secondaryFlag, tertiaryFlag)

}

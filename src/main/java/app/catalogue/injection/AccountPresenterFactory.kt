/*
 * Builds an AccountSelectionPresenter, returned as AccountListPresenter. It combines the account
 * id and two flags fixed at construction with the repository, scheduler and tracker passed to
 * createPresenter, and each call creates a new presenter.
 */
package app.catalogue.injection

import analytics.AnalyticsTracker
import app.marketplace.MarketplaceRepository
import app.presenters.AccountListPresenter
import app.presenters.AccountSelectionPresenter
import io.reactivex.Scheduler

class AccountPresenterFactory (
    private val accountId: String,
    private val isActive: Boolean,
    private val isDefault: Boolean
) {

        fun createPresenter(
            marketplaceRepository: MarketplaceRepository,
            uiScheduler: Scheduler,
            analytics: AnalyticsTracker
        ): AccountListPresenter =
            AccountSelectionPresenter(
                marketplaceRepository,
                uiScheduler,
                analytics,
                accountId,
                isActive,
                isDefault
            )
}

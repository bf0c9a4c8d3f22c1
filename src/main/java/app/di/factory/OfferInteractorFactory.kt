/*
 * Builds an EligibleOffersPresenter, returned as AccountSelectPresenter, from the linked-accounts
 * flag and the optional account fixed at construction.
 */
package app.di.factory

import analytics.AnalyticsTracker
import app.offers.flow.AccountSelectPresenter
import app.offers.flow.EligibleOffersPresenter
import app.offers.items.AccountOfferItemsFactory
import au.com.valrevan.repository.accounts.model.Account
import io.reactivex.Scheduler
import offers2.ProductOfferRepository

internal class OfferInteractorFactory(private val isLinkedAccountsEnabled: Boolean, private val account: Account?) {
    /**
     * Each call makes a new presenter with its own AccountOfferItemsFactory, and passes the
     * account through even when it is null.
     */
    fun createOfferInteractor(analytics: AnalyticsTracker, offersRepository: ProductOfferRepository, scheduler: Scheduler): AccountSelectPresenter =
        EligibleOffersPresenter(offersRepository, analytics, isLinkedAccountsEnabled, account, scheduler, AccountOfferItemsFactory())
}

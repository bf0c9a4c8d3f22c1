/*
 * Builds the account list for the account-selection screen and diffs each rebuilt list into the
 * view. It combines the accounts fetched from the offers repository with the currently selected
 * account. Selecting an account pushes into a behavior subject, which rebuilds the list against
 * the latest fetched accounts. Attaching a view starts the load.
 */
package app.offers.flow

import analytics.AnalyticsTracker
import app.list.diff.ItemDiffer
import app.offers.AccountSummaryView2
import app.offers.items.AccountItemsBuilder
import app.reactive.SwallowingObserver
import app.reactive.requireValue
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.offers.model.AccountWrapper
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import reactive.subject.BehaviorSubject
import offers2.ProductOfferRepository

class EligibleOffersPresenter(
        private val offersRepository: ProductOfferRepository,
        private val analytics: AnalyticsTracker,
        private val isSingle: Boolean,
        private val selectedAccount: Account?,
        private val uiScheduler: Scheduler,
        private val layoutManager: AccountItemsBuilder
) : AccountSelectPresenter() {

    private val differ = ItemDiffer()
    private val items = arrayListOf<BaseItem<*, *>>()

    /**
     * Seeded with the constructor account, possibly null, so combineLatest can emit as soon as the
     * accounts arrive and requireValue in openAccountDetails always has a value.
     */
    private val accountSubject = BehaviorSubject.createDefault(AccountWrapper(selectedAccount))


    private fun loadEligibleOffers() {
        // combineLatest waits until both sources have emitted; after that, each selection change
        // reuses the last account list instead of fetching it again.
        Observables.combineLatest(offersRepository.getAccounts(isSingle).toObservable(), accountSubject) { t1, t2 ->
            layoutManager.buildAccountItems(t1, t2.account)
        }.observeOn(uiScheduler).subscribe(object : SwallowingObserver<List<BaseItem<*, *>>>(analytics) {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                view?.showProgressBar()
                d.addToComposite()
            }

            // items is kept between emissions, so applyDiff compares each new list with the
            // previous one and updates items to match.
            override fun onNext(itemList: List<BaseItem<*, *>>) {
                view?.hideAccounts()
                view?.also {
                    differ.applyDiff(items, itemList, it.getSmootherImpl())
                }
            }
        })
    }

    override fun selectAccount(account: Account) {
        accountSubject.onNext(AccountWrapper(account))
    }

    override fun openAccountDetails() {
        view?.showSelectedAccount(accountSubject.requireValue().account)
    }

    override fun onAttach(view: AccountSummaryView2) {
        super.onAttach(view)

        loadEligibleOffers()
    }

    override fun onBackPressed() {
        view?.onAccountSelected()
    }

}

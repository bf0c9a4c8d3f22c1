/*
 * Loads an account list when a view attaches and reports the entry matching a given id. It lets
 * the user pick an entry by position. The list source depends on useAllAccounts: either the full
 * list, or a filtered list that honours includeClosed. Results are delivered on the UI scheduler.
 * They are kept in accountList so that later selectAccount calls can index into them.
 */
package app.presenters

import analytics.AnalyticsTracker
import app.marketplace.MarketplaceRepository
import app.reactive.SwallowingSingleObserver
import au.com.valrevan.repository.accounts.model.AccountList
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import views.SupplierAccountView

class AccountSelectionPresenter(
    private val marketplaceRepository: MarketplaceRepository,
    private val mUiScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val accountId: String,
    private val includeClosed: Boolean,
    private val useAllAccounts: Boolean,
) : AccountListPresenter() {

    /**
     * Starts empty, so selectAccount calls made before the first load succeeds fall outside the
     * bounds check and do nothing.
     */
    private var accountList: AccountList = AccountList()


    override fun selectAccount(position: Int) {
        // Positions outside 0 until size are ignored rather than throwing, for example position 3
        // on a three-entry list.
        if (position < accountList.all.size && position >= 0) {
            val selectedAccount = accountList.all[position]
            view?.showMessageFlag(selectedAccount.id,useAllAccounts)
        }
    }

    override fun onAttach(view: SupplierAccountView) {
        super.onAttach(view)
        // Every attach triggers a fresh fetch, so re-attaching replaces accountList with the
        // newest result.
        loadAccounts()
    }

    private fun loadAccounts() {
        val single: Single<AccountList> = when (useAllAccounts) {
            true -> marketplaceRepository.fetchAccountList()
            else -> marketplaceRepository.fetchAccountListFiltered(includeClosed)
        }
        single.observeOn(mUiScheduler)
            .subscribe(
                object : SwallowingSingleObserver<AccountList>(analytics) {
                    override fun onSuccess(t: AccountList) {
                        accountList = t
                        // Falls back to index 0 when no entry's first component equals accountId.
                        // For entries whose first components are a, b and c, an accountId of b
                        // gives 1.
                        var selectedIndex = 0
                        for (i in 0 until accountList.all.size) {
                            if (accountList.all[i].component1() == accountId) {
                                selectedIndex = i;
                                break
                            }
                        }
                        // The same selectedIndex is passed to showError and showProgress, around
                        // showAccounts, in this order.
                        view?.showError(selectedIndex)
                        view?.showAccounts(accountList.all)
                        view?.showProgress(selectedIndex)
                    }

                    override fun onError(e: Throwable) {
                        // Calls super first so the base observer's handling of the throwable still
                        // runs before the snack bar is shown.
                        super.onError(e)
                        view?.showSnackBarMessage("Sorry, something went wrong!")
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Registering the disposable with the presenter's composite ties this
                        // request's subscription to that composite.
                        addToComposite(d)
                    }
                }
            )
    }
}

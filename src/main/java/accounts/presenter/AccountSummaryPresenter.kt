/*
 * Loads the account list from AccountRepository, turns it into list items without OpenAccountItem
 * entries, and caches them for the attached view, for Bundle save and restore, and for lookups by
 * account id or effective name. onAttach loads only when the cache is empty, and updateAccount and
 * showAccountByName throw unless the cache holds the account.
 */
package accounts.presenter

import android.os.Bundle
import app.accounts.view.AccountListView
import app.accounts2.AccountItemBuilder
import app.error.DefaultErrorHandler
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.ui.Accounts.adapter.summary.AccountItem
import au.com.valrevan.ui.Accounts.adapter.summary.OpenAccountItem
import accounts.AccountRepository
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class AccountSummaryPresenter(
    mAccountsRepository: AccountRepository,
    mSchedulerUi: Scheduler,
    mErrorHandler: DefaultErrorHandler,
    accountToItemTransformer: AccountItemBuilder
) : BaseAccountSummaryPresenter() {

    private val accountsRepository = mAccountsRepository
    private val uiScheduler = mSchedulerUi
    private val errorHandler = mErrorHandler
    private val accountToItemTransformer: AccountItemBuilder = accountToItemTransformer

    private var items: ArrayList<BaseItem<*, *>> = ArrayList()

    /**
     * Disposable of the running load, disposed by the next load and by onDetach.
     */
    private var subscription: Disposable? = null
    private var loaded: Boolean = false

    companion object {
        private const val ITEMS_KEY = "items"

        private const val NO_POSITION = -1
    }

    /**
     * Returns the index of the first AccountItem whose account's component1() equals account.id,
     * else NO_POSITION, and skips other item kinds. For example, [header, item id 7, item id 9]
     * searched for id 9 gives 2.
     */
    private fun findAccountIndex(items: ArrayList<BaseItem<*, *>>, account: Account): Int {
        val itemCount = items.size
        for (itemIndex in 0 until itemCount) {
            val item = items[itemIndex]
            if (item is AccountItem) {
                val itemAccountId = item.account.component1()
                val accountId = account.id

                if (itemAccountId == accountId) {
                    return itemIndex
                }
            }
        }
        return NO_POSITION
    }

    /**
     * Same scan, but matches on effectiveAccountName; a null name fails requireNotNull with
     * IllegalArgumentException before any scan.
     */
    private fun findAccountIndexByName(name: String?, items: ArrayList<BaseItem<*, *>>): Int {
        requireNotNull(name) { "nickName can not be null" }
        val itemCount = items.size
        for (itemIndex in 0 until itemCount) {
            val item = items[itemIndex]
            if (item is AccountItem) {
                val itemAccountEffectiveName = item.account.effectiveAccountName

                if (itemAccountEffectiveName == name) {
                    return itemIndex
                }
            }
        }
        return NO_POSITION
    }

    /**
     * The mapping runs before observeOn(uiScheduler). Both outcomes ask the view for its empty
     * state, and only success replaces the cache and shows it.
     */
    private fun loadDashboard() {
        accountsRepository.getAccountListOrRefresh(false)
                .map {
                    val itemList = ArrayList<BaseItem<*, *>>()
                    val items = accountToItemTransformer.buildItemsWithFlags(false, false, it)
                    val itemsWithoutOpenAccount = items.filter { item ->
                        item !is OpenAccountItem
                    }
                    itemList.addAll(itemsWithoutOpenAccount)
                    itemList
                }
                .observeOn(uiScheduler)
                .doOnSubscribe {
                    // drop any load still running before starting this one
                    unSubscribe(subscription)

                    view?.showProgressBar()
                    // Stored after the old load is disposed, so unSubscribe cancels only the
                    // earlier load and never this one.
                    subscription = it
                }.let { subscribe(it, onError = {
                        view?.showEmptyState()
                        view?.showSnackBarMessage(errorHandler.getErrorMessage(it))
                    }, onSuccess = {
                        view?.showEmptyState()
                        items = it
                        view?.showItems(items)
                    })
                }
    }

    /**
     * Swaps the new Account into the existing item in place, then shows the list paged to that
     * position.
     */
    override fun updateAccount(account: Account) {
        val position = findAccountIndex(items, account)
        if (position < 0) {
            throw RuntimeException("The account should be in the list of items!!!")
        }
        val item = items[position] as AccountItem
        item.account = account
        view?.showPagedItems(items, position)
    }

    override fun showAccountByName(currentAccountName: String) {
        val position = findAccountIndexByName(currentAccountName, items)
        val match = position != NO_POSITION
        if (match) {
            // The cast holds, as the lookup only returns positions of AccountItem entries.
            val accountItem = items[position] as? AccountItem ?: throw RuntimeException("Position not matching the type")
            val account = accountItem.account
            view?.showAccount(account)
        } else {
            throw IllegalArgumentException("Position must be found")
        }
    }

    override fun onAttach(view: AccountListView) {
        super.onAttach(view)
        // Also true after a load that returned no items, so such a result is fetched again on the
        // next attach.
        if (items.isEmpty()) {
            loadDashboard()
        } else {
            view.showItems(items)
        }
    }

    override fun onDetach() {
        unSubscribe(subscription)
        super.onDetach()
    }

    /**
     * A restored list makes the next onAttach show its items without loading.
     */
    override fun restoreInstanceState(bundle: Bundle?) {
        super.restoreInstanceState(bundle)
        bundle?.let {
            items  = it.getSerializable(ITEMS_KEY) as ArrayList<BaseItem<*, *>>
        }
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        outState.putSerializable(ITEMS_KEY, items)
    }

    override fun showEmptyState() {
        // only acts the first time it is called
        if (!loaded) {
            // Never reset here, so later calls, even after another load, leave the progress bar
            // alone.
            loaded = true
            view?.hideProgressBar()
        }
    }
}

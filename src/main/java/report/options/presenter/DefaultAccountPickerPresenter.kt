/*
 * Keeps the picker's state in one BehaviorSubject of AccountPickerData, which holds the loaded
 * accounts and the selected ids. onAttach starts two subscriptions. loadAccounts pushes filtered
 * repository account lists into the subject, and observeSelection rebuilds list items from every
 * subject value and diffs them into items on the view. toggleAccount and selectAllAccounts emit
 * modified copies, which reach the screen through observeSelection. showSelectedAccounts only
 * reads the current value.
 */
package report.options.presenter

import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.error.DefaultErrorHandler
import app.list.diff.ItemDiffer
import app.presenter.view.AccountListView
import app.reactive.SwallowingObserver
import app.reactive.requireValue
import app.reports.items.AccountPickerData
import app.reports.items.AccountPickerItems
import app.ui.AccountPickerScreen
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.ui.Accounts.adapter.summary.transformer.QuickAccountSelectableItem
import com.valrevan.service.api.makeUserFriendly
import listindex.isIndexOutOfBounds
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import io.reactivex.disposables.Disposable

internal class DefaultAccountPickerPresenter
(private val accountsRepository: AccountRepository, private val uiScheduler: Scheduler,
 private val analytics: AnalyticsTracker, accountList: List<Account>,
 private val errorHandler: DefaultErrorHandler,
 private val accountPickerLayoutManager: AccountPickerItems, private val accountFilter: (Account) -> Boolean) : AccountPickerPresenter() {

    // Tracked once per presenter instance, not on each attach.
    init {
        analytics.trackScreenView(AccountPickerScreen())
    }

    // Mirrors the rows on screen; applyDiff updates it in place, and toggleAccount indexes it by
    // adapter position.
    private val items = ArrayList<BaseItem<*, *>>()

    private val itemDiffer = ItemDiffer()

    // Created with a default value, so requireValue always has data. Initial selection example:
    // accounts A, B and C with a filter rejecting B give selected ids [A.id, C.id].
    private val selectedAccounts : BehaviorSubject<AccountPickerData> = BehaviorSubject.createDefault(AccountPickerData(accountIdSelected = accountList.filter {
        accountFilter(
                it)
    }.map{ it.id}))

    private fun loadAccounts() {
        view?.showError()
        // The !! in map throws NullPointerException for a null model, and that failure arrives in
        // onError below.
        accountsRepository.observeAccountList()
                .map { it.modelOrNull!!.accountList.filter(accountFilter) }
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingObserver<List<Account>>(analytics) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        analytics?.logException(e)
                        view?.hideLoading()
                        view?.showMessage(e.makeUserFriendly(errorHandler))
                        view?.showContent()
                    }

                    override fun onNext(t: List<Account>) {
                        view?.hideLoading()
                        // Two or more accounts call showLoading; one or zero call showEmpty.
                        if (t.size > 1) {
                            view?.showLoading()
                        }
                        else{
                            view?.showEmpty()
                        }
                        // The copy keeps the selected ids and swaps in the new list, so a reload
                        // preserves the selection. Emitting makes observeSelection rebuild the
                        // items.
                        val selected = selectedAccounts.requireValue()
                        selectedAccounts.onNext(selected.copy(accountList = t))
                    }

                    override fun onSubscribe(d: Disposable) {
                        addToComposite(d)
                    }

                })
    }

    private fun observeSelection() {
        view?.showError()
        // The BehaviorSubject replays its latest value, so subscribing builds items immediately.
        selectedAccounts
                .map { accountPickerLayoutManager.buildItems(it) }
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingObserver<List<BaseItem<*, *>>>(analytics) {
                    override fun onSubscribe(d: Disposable) {
                        addToComposite(d)
                    }

                    override fun onNext(t: List<BaseItem<*, *>>) {
                        // With no view attached, the new items are dropped and items stays as it
                        // was.
                        view?.let { itemDiffer.applyDiff(items, t, it.smootherImpl) }
                    }
                })
    }

    override fun onRetry() {
        view?.showContent()
    }

    override fun showSelectedAccounts() {
        val selected = selectedAccounts.requireValue()
        // Result order follows accountList, not the order of selection. For example, list [1, 2,
        // 3] with selected ids [3, 1] shows [1, 3].
        view?.showAccounts(selected.accountList.filter { selected.accountIdSelected.any { id -> id == it.id } })
    }

    // Adds the tapped account to the selection, or removes it if it was already selected
    override fun toggleAccount(position: Int) {
        // Calls with no attached view or an out-of-range position are ignored. A row that is not a
        // QuickAccountSelectableItem throws.
        if (isViewAttached() && !items.isIndexOutOfBounds(position)) {
            val accountId = (items[position] as? QuickAccountSelectableItem
                    ?: throw IllegalArgumentException("Only type suppported is ${QuickAccountSelectableItem::class.java.name}")).item.id
            val selected = selectedAccounts.requireValue()
            // Example: selected [1, 2] toggling 2 gives [1], and toggling 3 gives [1, 2, 3]. The
            // contains check keeps ids from being duplicated.
            val accountIds = if (selected.accountIdSelected.contains(accountId)) selected.accountIdSelected.minus(accountId) else selected.accountIdSelected.plus(accountId)
            selectedAccounts.onNext(selected.copy(accountIdSelected = accountIds))
        }
    }

    override fun selectAllAccounts() {
        val selected = selectedAccounts.requireValue()
        // Replaces the selection with every loaded account id, in list order.
        selectedAccounts.onNext(selected.copy(accountIdSelected = selected.accountList.map { it.id }))
    }

    override fun onAttach(view: AccountListView) {
        super.onAttach(view)
        // Each attach starts fresh subscriptions, first loading accounts and then observing the
        // selection.
        loadAccounts()
        observeSelection()
    }

    override fun onDetach() {
        view?.hideLoading()
        super.onDetach()
    }
}

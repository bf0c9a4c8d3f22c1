/*
 * Shows the stored user accounts as a list for a TelraRioView, with an add-account row at the end.
 * On attach it reads accounts from UserAccountManager and builds list items. On uiScheduler it
 * then pushes the first list whole, or diffs a later list against the stored one. Clicks are
 * resolved by position against the stored items, so that list must match what the view displays.
 */
package useraccount

import analytics.AnalyticsTracker
import app.account.UserAccountManager
import app.auth.UserRepository
import app.list.diff.ItemDiffer
import app.reactive.SwallowingSingleObserver
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.useraccount.model.UserAccount
import au.com.valrevan.useraccount.view.item.AddNewAccountItem
import au.com.valrevan.useraccount.view.item.UserAccountItem
import telrario.view.TelraRioView
import listindex.isValidIndex
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable

class UserAccountListPresenter(
    private val userAccountRepository: UserAccountManager,
    private val userRepository: UserRepository,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker
) : BaseListPresenter() {

    private val listDiffHelper = ItemDiffer()
    /**
     * Holds the items from the first successful load. onClick indexes into this list.
     */
    private val items = ArrayList<BaseItem<*, *>>()

    override fun onAttach(view: TelraRioView) {
        super.onAttach(view)

        loadAccounts()
    }

    private fun loadAccounts() {
        view?.showRetry()
        // getAccounts runs right here on the calling thread, because Single.just receives an
        // already computed value.
        val accountsObservable: Single<List<BaseItem<*, *>>> =
            Single.just(userAccountRepository.getAccounts())
                .map { userAccounts -> buildItems(userAccounts) }
                .observeOn(uiScheduler)

        accountsObservable
            .subscribe(object : SwallowingSingleObserver<List<BaseItem<*, *>>>(analytics) {
                override fun onSuccess(items: List<BaseItem<*, *>>) {
                    view?.hideProgress()
                    updateItems(items)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    d.addToComposite()
                }
            })
    }

    private fun updateItems(itemString: List<BaseItem<*, *>>) {
        // The first load fills items and replaces the view content. A later load goes through
        // ItemDiffer against the stored list, and is dropped when no view is attached.
        if (items.isEmpty()) {
            items.addAll(itemString)
            view?.updateContent(itemString)
        } else {
            view?.let {
                listDiffHelper.applyDiff(items, itemString, it.getSmootherImpl())
            }
        }
    }

    private fun buildItems(userAccounts: List<UserAccount>): List<BaseItem<*, *>> {
        return (userAccounts
            .let {
                // Accounts keep their order and the add row goes last. For example, two accounts
                // give three items, with the add row at index 2.
                val baseList = ArrayList<BaseItem<*, *>>()
                baseList.addAll(it.map { account -> UserAccountItem(account) })
                baseList.add(AddNewAccountItem())
                return@let baseList
            }).toList()
    }

    override fun onClick(position: Int) {
        // Clicks are ignored when no view is attached or the position is not a valid index into
        // items.
        if (isViewAttached() && items.isValidIndex(position)) {
            val item = items[position]
            when (item) {
                is AddNewAccountItem -> {
                    // A new account is created in the default account's environment. The list then
                    // gives way to an empty state with progress showing.
                    val deviceRegistration = userAccountRepository.getDefaultAccount()
                    userAccountRepository.createAccount(deviceRegistration.environment, true)
                    view?.showEmptyState()
                    view?.showProgress()
                }
                is UserAccountItem -> {
                    val id = item.item.id
                    // The tapped account's id goes to hasAccount, and then the same empty state
                    // with progress is shown.
                    userAccountRepository.hasAccount(id)
                    view?.showEmptyState()
                    view?.showProgress()
                }
            }
        }
    }
}

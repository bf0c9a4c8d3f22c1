/*
 * Presents the accounts for one notification type so the user can pick which accounts it applies
 * to. On attach it tracks a screen view and loads accounts only if nothing is held yet. It also
 * shows a label chosen by whether the type has an amount rule. Loading takes an account snapshot,
 * optionally filters it by eligible products, builds a header plus one item per account, and
 * delivers the result on uiScheduler. The `items` list is the shared state: applyItems fills it,
 * while selection changes and saving read each item's selection flag from it.
 */
package app.notifications

import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.list.diff.ItemDiffer
import app.notification2.NotificationRepository
import app.notifications2.MessageListView
import app.push.settings.PushCustomiseEvents
import app.reactive.SwallowingSingleObserver
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import app.util.removeWhere
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.gcm.view.item.NotificationAccountItem
import au.com.valrevan.gcm.view.item.NotificationAccountsHeaderItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.notification.model.NotificationType

//region Constructor
class AccountNotificationPresenter(
    private val notificationType: NotificationType,
    private val gcmModel: NotificationRepository,
    private val accountsRepository: AccountRepository,
    private val notificationRepository: NotificationRepository,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker
) : SettingsPresenter() {

    //endregion

    //region Fields
    private val listUpdater = ItemDiffer()

    /**
     * Holds what the view shows; filled on the first successful load and read by updateSaveButton
     * and saveSelection.
     */
    private val items = ArrayList<BaseItem<*, *>>()
    //endregion

    //region Public
    override fun onSelectionChanged() {
        if (!isViewAttached) return
        updateSaveButton()
    }

    override fun saveSelection() {
        if (!isViewAttached) return
        val accountIdsToSave = ArrayList<String>()
        val escapedAccountIds = ArrayList<String>()

        // The two filters are complementary, so each account item lands in exactly one list; the
        // header item is skipped by filterIsInstance.
        items
            .filterIsInstance<NotificationAccountItem>()
            .filter { it.mIsSelected }
            .map { it.item.id }
            .forEach { accountIdsToSave.add(it) }

        items
            .filterIsInstance<NotificationAccountItem>()
            .filter { !it.mIsSelected }
            .map { it.item.id }
            .forEach { escapedAccountIds.add(it) }

        // Because of the safe call, the repository update runs only when view is non-null; its
        // returned type is what the view shows.
        view?.showNotificationType(
            gcmModel.updateNotificationTypeAccounts(
                notificationType,
                accountIdsToSave,
                escapedAccountIds
            )
        )
    }


    fun loadAccounts() {
        // Read once before the async chain and shared by every item; it falls back to 0 when no
        // view is set.
        val unreadCount = view?.getUnreadCount() ?: 0

        // Filtering and item building run wherever the snapshot emits; only the result delivery is
        // moved to uiScheduler.
        accountsRepository
            .getAccountListSnapshot()
            .map { filterEligibleAccounts(it, notificationType.getEligibleProductsFixed()) }
            .map { buildAccountItems(it, unreadCount) }
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingSingleObserver<List<BaseItem<*, *>>>(analytics) {

                override fun onSubscribe(disposable: Disposable) {
                    disposable.addToComposite()
                    view?.showProgress()
                }

                override fun onSuccess(items: List<BaseItem<*, *>>) {
                    // A result arriving after detach is dropped and items stays as it was, so an
                    // empty list triggers a reload on the next attach.
                    if (!isViewAttached) return
                    view?.hideLoading()
                    // The parameter named items shadows the field, so the qualified call passes
                    // the loaded list into applyItems.
                    this@AccountNotificationPresenter.applyItems(items)
                    this@AccountNotificationPresenter.updateSaveButton()
                }
            })
    }

    override fun onAttach(view: MessageListView) {
        super.onAttach(view)

        analytics.trackScreenView(PushCustomiseEvents.PushCustomiseAccountsEvent())

        // Re-attaching after a load keeps the held items and their selections instead of
        // reloading.
        if (items.isEmpty())
            loadAccounts()

        // Shows R.string.next when the type has an amount rule, otherwise R.string.btn_save.
        if (gcmModel.getNotificationAmountRule(notificationType) != null)
            view.showInfo(view.getResourceString(R.string.next))
        else
            view.showInfo(view.getResourceString(R.string.btn_save))

        view.showMessage(notificationType.displayName)
    }
    //endregion

    //region Private
    private fun updateSaveButton() {
        val accounts = items
            .filterIsInstance<NotificationAccountItem>()
            .filter { it.mIsSelected }
            .map { it.item.id }

        // Passes true when at least one account item is selected; the header never counts.
        view?.setRefreshing(accounts.isNotEmpty())
    }

    private fun filterEligibleAccounts(list: AccountList, eligibleProducts: List<String>?): AccountList {
        // A null or empty product list means no filtering, and the same list is returned.
        if (eligibleProducts != null && !eligibleProducts.isEmpty()) {
            val filteredAccounts = ArrayList<Account>()
            // Filtering a new ArrayList leaves list.all untouched.
            filteredAccounts.addAll(list.all)
            filteredAccounts.removeWhere(AccountTypeFilter(eligibleProducts, this))
            return AccountList(filteredAccounts)
        }
        return list
    }

    private fun buildAccountItems(list: AccountList?, unreadCount: Int): ArrayList<BaseItem<*, *>> {
        val accountItems = ArrayList<BaseItem<*, *>>()

        // A null or empty list yields no items at all, not even the header.
        if (list == null || list.all.isEmpty())
            return accountItems

        // An account starts selected only if its id is in the rule's accountIds. For example, with
        // rule ids [A] and accounts A and B, only A is selected; with no rule, neither is.
        val rule = gcmModel.getNotificationEnabledAccountRule(notificationType)

        for (account in list.all) {
            accountItems.add(
                NotificationAccountItem(
                    account,
                    rule?.accountIds?.contains(account.id) ?: false,
                    unreadCount
                )
            )
        }

        // If the view is gone by now, the list is returned without a header.
        val header = view?.getResourceString(R.string.notifications_select_accounts_header)
            ?: return accountItems
        accountItems.add(0, NotificationAccountsHeaderItem(header))

        return accountItems
    }

    private fun applyItems(items: List<BaseItem<*, *>>) {
        // The first delivery is copied into the field and shown whole. Later ones are diffed
        // against the held list using the view's smoother, and nothing happens without a view.
        if (this.items.isEmpty()) {
            this.items.addAll(items)
            view?.updateContent(items)
        } else if (view != null) {
            listUpdater.applyDiff(this.items, items, view!!.getSmootherImpl())
        }
    }
    //endregion

    //region Private classes
    // Returns true for accounts to remove: ineligible ones and eligible mortgage accounts
    private class AccountTypeFilter(
        private val eligibleProducts: List<String>,
        private val presenter: AccountNotificationPresenter
    ) : (Account) -> Boolean {

        /**
         * For example, with eligibleProducts [X], an X account whose source ends in "Mortgages" is
         * removed, a Y account is removed, and an X account from another source is kept.
         */
        override fun invoke(account: Account): Boolean {
            val eligible = eligibleProducts.contains(
                presenter.notificationRepository.getEffectiveProductType(account)
            )

            // A null source counts as not a mortgage; the suffix match ignores case.
            val isMortgage = if (account.source != null) {
                account.source!!.endsWith("mortgages", true)
            } else {
                false
            }

            return !eligible || isMortgage
        }
    }
    //endregion
}

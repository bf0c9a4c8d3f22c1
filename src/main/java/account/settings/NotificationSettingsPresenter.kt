/*
 * Keeps an editable notification-settings screen in step with the repositories. `state` holds the
 * push toggle plus each account's settings and their categories, and every change to it ends in
 * `pushItems`, which rebuilds the list and diffs it into the view. User edits also queue entries
 * in `updatedAccounts` and `updatedCategories`. Those entries are sent in one call by
 * `saveSettings`, which the snack bar action triggers once the first edit has attached it. Push
 * status is read again after each register or unregister call, and the push item is disabled while
 * that read is in flight.
 */
package account.settings

import android.os.Bundle
import android.os.Handler
import au.com.valrevan.banking.settings.view.item.AccountNotificationSettingItem
import au.com.valrevan.banking.settings.view.item.CategoryNotificationSettingItem
import au.com.valrevan.banking.settings.view.item.PushNotificationSettingItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.notification.model.AccountNotificationSetting
import au.com.valrevan.repository.notification.model.AccountSetting
import au.com.valrevan.repository.notification.model.CategoryList
import au.com.valrevan.repository.notification.model.CategoryNotificationSetting
import au.com.valrevan.repository.notification.model.CategorySetting
import analytics.AnalyticsTracker
import accounts.AccountDisplayNames
import accounts.AccountRepository
import app.error.DefaultErrorHandler
import app.list.diff.ItemDiffer
import app.notification2.NotificationRepository
import app.notification2.NotificationStatus
import notificationsettings2.AccountNotificationSettingData
import notificationsettings2.CategoryNotificationSettingData
import notificationsettings2.PushNotificationSettingData
import dashboard.intent.IntentData
import io.reactivex.rxkotlin.Observables
import io.reactivex.Scheduler
import security.view.ItemsView

class NotificationSettingsPresenter(
    private val notificationRepository: NotificationRepository,
    private val accountsRepository: AccountRepository,
    private val errorHandler: DefaultErrorHandler,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker
) : PushSettingsPresenter() {

    // Whether the save action has already been attached to the snack bar
    private var snackBarShown = false

    private val diffUpdater: ItemDiffer = ItemDiffer()
    /**
     * Passed as the previous list to `applyDiff` in `pushItems`.
     */
    private var items = arrayListOf<BaseItem<*, *>>()

    /**
     * The push setting starts both unchecked and disabled until `subscribeToPushSettings` reports
     * the real status.
     */
    private var state: SettingsData = SettingsData(
        pushSetting = PushNotificationSettingData(
            false, false))

    /**
     * Pending changes sent by `saveSettings`; they hold only what the user changed, not the full
     * settings.
     */
    private val updatedAccounts: ArrayList<AccountNotificationSetting> = arrayListOf()
    private val updatedCategories: ArrayList<CategoryNotificationSetting> = arrayListOf()

    /**
     * Disables the push item, then sets its checked value at once so the switch reflects the tap
     * before the network call finishes. Whether registration succeeds or fails, `doFinally`
     * reloads the real status, but only while a view is attached.
     */
    override fun onPushToggled(enabled: Boolean) {
        setCategoryFlag(false)
        applyPushEnabled(enabled)

        if (enabled) {
            val subscription = accountsRepository.getAccountListOrRefresh(false)
                .flatMapCompletable { accountList ->
                    notificationRepository.registerAccountsToPushNotification(accountList.all, accountList.jwtToken!!)
                }
                .observeOn(uiScheduler)
                .doFinally { if (view != null) { subscribeToPushSettings() } }

            subscription.subscribe(analytics, true, onError = { handleError(it) })
        } else {
            val unregisterSubscription = notificationRepository.unregister()
                .observeOn(uiScheduler)
                .doFinally { if (view != null) { subscribeToPushSettings() } }

            unregisterSubscription.subscribe(analytics, true, onError = { handleError(it) })
        }
    }

    override fun onSaveRequested(accountId: String, categoryId: String, amount: String) {
        // Returns without navigating if no loaded account has this id or its description is null.
        val account = state.accounts.find { it.accountData.id == accountId }?.accountData?.description ?: return

        view?.showItems(IntentData(accountId, categoryId, account, amount))
    }

    override fun restoreInstanceState(bundle: Bundle?) {
        super.restoreInstanceState(bundle)
        // A null bundle means nothing was saved, so the defaults set at construction are kept.
        bundle ?: return

        // Keys must match those written in `saveInstanceState`. The pending lists are appended to,
        // not replaced.
        state = bundle.getSerializable("SETTING_DATA") as SettingsData
        updatedAccounts.addAll(bundle.getSerializable("UPDATED_ACCOUNTS") as ArrayList<AccountNotificationSetting>)
        updatedCategories.addAll(bundle.getSerializable("UPDATED_CATEGORIES") as ArrayList<CategoryNotificationSetting>)
        snackBarShown = bundle.getBoolean("IS_SNACK_BAR_MSG_SHOWN")
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)

        outState.putSerializable("SETTING_DATA", state)
        outState.putSerializable("UPDATED_ACCOUNTS", updatedAccounts)
        outState.putSerializable("UPDATED_CATEGORIES", updatedCategories)
        outState.putBoolean("IS_SNACK_BAR_MSG_SHOWN", snackBarShown)
    }

    override fun onAttach(view: ItemsView) {
        super.onAttach(view)
        // Status is reloaded on every attach, but account data is loaded only when `state` has
        // none, for example when nothing was restored.
        subscribeToPushSettings()

        if (state.accounts.isEmpty()) watchData()

        // A restored presenter whose snack bar was already shown must attach the save action to
        // the new view again.
        if (snackBarShown) view.setActionClickListener { saveSettings() }
    }

    private fun watchData() {
        view?.showProgressDialog()

        // `combineLatest` emits only once all three sources have produced a value, then again on
        // each later change. The progress dialog is hidden on the first emission and again on
        // termination.
        val observable = Observables.combineLatest(
            accountsRepository.observeAccountList(),
            notificationRepository.watchNotificationSettingsByAccount(),
            notificationRepository.getCategories().toObservable()
            )
            .observeOn(uiScheduler)
            .doAfterTerminate { view?.hideProgressDialog() }
            .doOnNext { view?.hideProgressDialog() }

        observable.subscribe(analytics,
            onNext = { (accountListWrapper, settingListWrapper, categoryList) ->

                settingListWrapper.modelOrNull
                    ?.let {
                        // Each emission replaces every account in `state` with freshly mapped
                        // data. This happens only when the settings wrapper holds a model; an
                        // error is shown instead and the existing state is kept.
                        applyAccounts(it.accountSettings
                            .map { setting ->
                                AccountSettingData(
                                    accountData = setting.toAccountSetting(accountListWrapper.modelOrNull?.accountList),
                                    categories = setting.categories
                                        .map { categorySetting ->
                                            categorySetting.toCategorySetting(categoryList, setting)
                                        }
                                )
                            }
                        )
                    }

                settingListWrapper.error?.let { view?.showMessage(errorHandler.getErrorMessage(it)) }
            }
        )
    }

    private fun AccountSetting.toAccountSetting(accounts: List<Account>?): AccountNotificationSettingData {

        // Returns null when the accounts are not loaded or none matches. In that case
        // `description` and `accountType` end up null.
        val account = accounts?.find { it.id == this.accountId }

        val displayName = AccountDisplayNames.getTruncatedName(account)
        val accountName = account?.let {  AccountDisplayNames.toDisplayName(it) }
        // Both `accountId` and the truncated name must be non-null, or `!!` throws.
        return AccountNotificationSettingData(
            id = accountId!!,
            name = displayName!!,
            description = accountName,
            checked = enabled,
            accountType = account?.accountTypeEnum)
    }

    private fun CategorySetting.toCategorySetting(
        categories: CategoryList,
        account: AccountSetting): CategoryNotificationSettingData {

        // A category is editable only if it carries the `min_amount` rule, and that rule's value
        // becomes the displayed amount.
        val rule = rules.find { it.id == MIN_AMOUNT_RULE }
        val category = categories.categories.find { it.id == this.category }

        // The category id must exist in the fetched `CategoryList`; otherwise `displayName!!`
        // throws.
        return CategoryNotificationSettingData(
            accountId = account.accountId!!,
            categoryId = this.category,
            name = category?.displayName!!,
            amount = rule?.value,
            checked = enabled,
            editable = rule != null,
            canDisable = category.canDisable)
    }

    override fun onSettingSelected(updateMinAmountRequest: UpdateMinAmountRequest) {
        attachSnackBarAction()

        // Both branches only update `state` and the pending lists. The redraw happens once,
        // afterwards.
        when (updateMinAmountRequest.applyTo) {
            is ApplyTo.ApplyToSelected -> {
                // Update a specific account setting
                applyMinAmountForAccount(updateMinAmountRequest)
            }
            is ApplyTo.ApplyToAll -> {
                // Update all accounts
                applyMinAmountForAllAccounts(updateMinAmountRequest)
            }
        }

        pushItems()
    }

    override fun onCategorySettingUpdated(categoryNotificationSetting: CategoryNotificationSetting) {
        attachSnackBarAction()
        // The state update and `updateCategorySetting` together keep the screen and the pending
        // save in agreement.
        state = state.copy(
            accounts = state.accounts.map {

                updateAccountCategory(it, categoryNotificationSetting)
            }
        )
        updateCategorySetting(categoryNotificationSetting)
        pushItems()
    }

    private fun updateAccountCategory(
        it: AccountSettingData,
        categoryNotificationSetting: CategoryNotificationSetting): AccountSettingData {

        // Other accounts pass through unchanged.
        if(it.accountData.id != categoryNotificationSetting.accountId) {
            return it
        }

        // Decided before the categories are updated, because the count is taken over the old
        // checked values.
        val enabled = resolveAccountEnabled(it, categoryNotificationSetting.enabled)

        return it.copy(
            accountData = it.accountData.copy(checked = enabled),
            categories = it.categories.map { updateCategoryEnabled(it, categoryNotificationSetting.categoryId, categoryNotificationSetting.enabled) }
        )
    }

    // Disabling the only enabled category also disables its account
    private fun resolveAccountEnabled(
        it: AccountSettingData,
        enabled: Boolean): Boolean {

        // Example: categories A (checked) and B (unchecked); unchecking A gives a count of 1, so
        // the account is unchecked and also queued as disabled. Checking a category never changes
        // the account here.
        return if (it.hasSingleEnabledCategory(enabled)) {
            updateAccountSetting(
                it.accountData.id,
                false)
            false
        } else it.accountData.checked
    }

    private fun AccountSettingData.hasSingleEnabledCategory(
        checked: Boolean): Boolean {
        return if (!checked) {
            categories.count { it.checked } == 1
        } else false
    }

    private fun updateCategoryEnabled(
        it: CategoryNotificationSettingData,
        categoryId: String,
        checked: Boolean): CategoryNotificationSettingData {

        return if (it.categoryId == categoryId) {
            it.copy(checked = checked)
        } else it
    }

    /**
     * The account flag is changed in `state` and queued, but its categories are left untouched.
     * `buildItems` simply hides them while the account is unchecked.
     */
    override fun onToggleAccount(accountId: String, checked: Boolean) {
        attachSnackBarAction()
        state = state.copy(accounts = state.accounts.map {
            updateAccountEnabled(it, accountId, checked)
        })
        updateAccountSetting(accountId, checked)
        pushItems()
    }

    private fun updateAccountEnabled(
        it: AccountSettingData,
        accountId: String,
        checked: Boolean): AccountSettingData {

        return if (it.accountData.id == accountId) {
            it.copy(accountData = it.accountData.copy(checked = checked))
        } else it
    }

    private fun applyPushEnabled(enabled: Boolean) {
        state = state.copy(
            pushSetting = state.pushSetting.copy(checked = enabled))

        pushItems()
    }

    private fun applyAccounts(list: List<AccountSettingData>) {
        state = state.copy(accounts = list)

        pushItems()
    }

    /**
     * `enabled` on the push setting controls whether the switch can be used, while `checked` is
     * its on/off value.
     */
    private fun setCategoryFlag(enable: Boolean) {
        state = state.copy(pushSetting = state.pushSetting.copy(enabled = enable))
        pushItems()
    }

    private fun handleError(throwable: Throwable) {
        view?.showMessage(errorHandler.getErrorMessage(throwable))
        // When the save action is in use, it is attached again 2000 ms later through a `Handler`
        // on the current thread, so the user can retry saving.
        if (snackBarShown) Handler().postDelayed ({ retryShowError() }, 2000)
    }

    private fun retryShowError() {
        view?.setActionClickListener { saveSettings() }
    }

    private fun attachSnackBarAction() {
        // Runs at most once per presenter; the flag is saved across instance state so the action
        // is not attached twice.
        if (!snackBarShown) {
            view?.setActionClickListener { saveSettings() }
            snackBarShown = true
        }
    }

    private fun applyMinAmountForAccount(updateMinAmountRequest: UpdateMinAmountRequest) {
        // Only the amount changes in `state`; the category's checked value is left as it was.
        state.accounts.map { accountData ->

            if (accountData.accountData.id == updateMinAmountRequest.accountId)
            {
                accountData.copy(
                    categories = accountData.categories.map {
                        if (it.categoryId == updateMinAmountRequest.categoryId) {
                            it.copy(amount = updateMinAmountRequest.amount)
                        } else it
                    })
            } else accountData
        }
            .apply { state = state.copy(accounts = this) }

        // The pending entry is always marked enabled, whatever the category showed before.
        updateCategorySetting(
            CategoryNotificationSetting(
                accountId = updateMinAmountRequest.accountId,
                categoryId = updateMinAmountRequest.categoryId,
                amount = updateMinAmountRequest.amount,
                enabled = true)
        )
    }

    private fun applyMinAmountForAllAccounts(updateMinAmountRequest: UpdateMinAmountRequest) {
        // The `map` has side effects. Each account is queued as enabled together with the
        // category's new amount before its state copy is built.
        state.accounts.map {

            updateAccountSetting(it.accountData.id, true)
            updateCategorySetting(
                CategoryNotificationSetting(
                    accountId = it.accountData.id,
                    categoryId = updateMinAmountRequest.categoryId,
                    amount = updateMinAmountRequest.amount,
                    enabled = true
                )
            )

            // Forces the account and the matching category on, so the category rows become visible
            // in `buildItems`.
            it.copy(
                accountData = it.accountData.copy(checked = true),
                categories = it.categories.map {
                    if (it.categoryId == updateMinAmountRequest.categoryId) {
                        it.copy(
                            checked = true,
                            amount = updateMinAmountRequest.amount
                        )
                    } else {
                        it
                    }
                }
            )
        }.apply {
            state = state.copy(accounts = this)
        }
    }

    /**
     * Without a view the rebuilt list is discarded. The next `pushItems` after attaching builds it
     * again from `state`.
     */
    private fun pushItems() {
        val updated = buildItems()

        view?.let {
            diffUpdater.applyDiff(items, updated, it.getSmootherImpl())
        }
    }

    private fun updateAccountSetting(accountId: String, enabled: Boolean) {
        // A second toggle to the opposite value removes the pending entry instead of recording a
        // new one. Example: off queues `enabled=false`, then on deletes it, and a repeat of the
        // same value keeps the entry as it is.
        val item = updatedAccounts.find { it.id == accountId }

        item?.let {
            if (it.enabled != enabled) {
                updatedAccounts.remove(it)
            }

        } ?: run {
            updatedAccounts.add(AccountNotificationSetting(
                id = accountId,
                enabled = enabled))
        }
    }

    private fun updateCategorySetting(categoryNotificationSetting: CategoryNotificationSetting) {
        // At most one pending entry is kept per account and category pair; the latest one wins.
        updatedCategories
            .removeAll {
                it.categoryId == categoryNotificationSetting.categoryId &&
                        it.accountId == categoryNotificationSetting.accountId }

        updatedCategories.add(categoryNotificationSetting)
    }

    /**
     * Order: the push item, then for each account its account item followed by its categories only
     * if that account is checked. Example: push on, one checked account with three categories and
     * one unchecked account gives 1 + 4 + 1 = 6 items. With push off only the push item is shown.
     */
    private fun buildItems(): List<BaseItem<*, *>> {
        val items = arrayListOf<BaseItem<*, *>>()

        items.addAll(
            arrayListOf(
                PushNotificationSettingItem(state.pushSetting)
            )
        )

        if (state.pushSetting.checked) {
            val accountsList =
                arrayListOf<BaseItem<*, *>>()
            state.accounts.forEach {

                val accountItems =
                    arrayListOf<BaseItem<*, *>>(
                        AccountNotificationSettingItem(it.accountData)
                    )

                if (it.accountData.checked) {
                    it.categories.forEach {
                        accountItems.add(
                            CategoryNotificationSettingItem(
                                it
                            )
                        )
                    }
                }

                accountsList.addAll(accountItems)
            }


            items.addAll(accountsList)
        }

        return items
    }

    private fun subscribeToPushSettings() {
        // The push item stays disabled until the status call ends, successfully or not.
        setCategoryFlag(false)
        val status = notificationRepository.getNotificationStatus()

        val subscription = status
            .observeOn(uiScheduler)
            .doFinally { setCategoryFlag(true) }

        subscription.subscribe(analytics,
            onSuccess = {
                when (it) {
                    is NotificationStatus.Unknown -> {
                        // An unknown status closes the screen instead of showing a guessed value.
                        view?.close()
                    }
                    is NotificationStatus.Off -> {
                        applyPushEnabled(false)
                    }
                    is NotificationStatus.On -> {
                        applyPushEnabled(true)
                    }
                }
            })
    }

    fun saveSettings() {
        view?.showProgressDialog()

        // Both pending lists go in one call. On success the screen closes; on failure the lists
        // are kept, so a retry sends them again.
        val completable = notificationRepository.updateNotificationsRules(updatedAccounts, updatedCategories).observeOn(uiScheduler)

        completable.subscribe(analytics, onError = {
            view?.hideProgressDialog()
            handleError(it)
        }, onComplete = {
            view?.hideProgressDialog()
            view?.close()
        })
    }

    companion object {
        /**
         * Id of the rule whose value is the editable minimum amount.
         */
        private const val MIN_AMOUNT_RULE = "min_amount"
    }
}

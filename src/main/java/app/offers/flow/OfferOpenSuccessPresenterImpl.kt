/*
 * Drives the screen shown after an account is opened from an offer. It waits for offer data that
 * carries a resource id, combines it with the user's first name, the account's data and the
 * account list, and renders the result. All screen output goes through updateState, which replaces
 * one immutable PresenterState and pushes a complete UiState to the attached view, so other
 * methods change the screen by copying that state. Notification toggling, nickname edits and the
 * transfer flow each start their own Rx chain that reads ids and tokens from that state, so they
 * depend on account details having loaded first. The state is saved to and restored from a Bundle.
 */
package app.offers.flow

import android.os.Bundle
import analytics.AnalyticsTracker
import app.common.MacThrowable
import app.common.TextUtils2
import app.common.nullIfBlank
import app.auth.UserRepository
import app.error.DefaultErrorHandler
import app.navigation.IntentFactory
import app.notification2.NotificationRepository
import app.offers.AccountSettingsView
import app.payments.PaymentModel
import app.payments2.PaymentPermissionGate
import app.reactive.toOptionalObservable
import accounts.AccountRepository
import accounts.AccountFinder.findByResourceId
import au.com.afg.offers.R
import au.com.valrevan.dashboard.model.DashboardModel
import au.com.valrevan.navigator.model.NewAccountDetails
import au.com.valrevan.repository.accounts.model.AccountData
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.notification.model.AccountNotificationSetting
import au.com.valrevan.repository.offers.model.OfferData
import au.com.valrevan.repository.offers.model.toAccountTypeAndHardCodedName
import com.valrevan.service.api.account.analytics.AccountAnalytics
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import schedulers.Schedulers
import reactive.subject.BehaviorSubject
import option.None
import timber.log.Timber
import java.io.Serializable
import java.util.concurrent.TimeUnit

/**
 * The offer data subject is both read by loadOfferAccountDetails and written by
 * onAccountDetailsReady. The loading chain keeps only the first item that carries a resource id,
 * so a later push is not picked up by a chain that has already taken its item.
 */
internal class OfferOpenSuccessPresenterImpl(
    private val analytics: AnalyticsTracker,
    private val uiScheduler: Scheduler,
    private val offerDataBehavior: BehaviorSubject<OfferData>,
    private val paymentRepo: PaymentModel,
    private val permissionsRepository: PaymentPermissionGate,
    private val accountsRepository: AccountRepository,
    private val notificationRepository: NotificationRepository,
    private val errorHandler: DefaultErrorHandler,
    private val userRepository: UserRepository,
    private val appNavigator: IntentFactory,
    private val dashboardModel: DashboardModel
) : NewAccountPresenter() {

    companion object {
        /**
         * Bundle key under which saveInstanceState stores the serialized PresenterState and
         * restoreInstanceState reads it back.
         */
        private const val SAVED_STATE = "saved_state"
    }

    /**
     * Everything the screen renders. It is Serializable so it can go into a Bundle. By default the
     * progress bar, transfer button and notifications section are shown, details are hidden, and
     * notification status is null, meaning unknown until it is read or set.
     */
    private data class PresenterState(
        val resourceId: String? = null,
        val isNtb: Boolean = false,
        val userName: String? = null,
        val productName: String? = null,
        val accountType: AccountType? = null,
        val accountId: String? = null,
        val accountJWTToken: String? = null,
        val accountNickName: String? = null,
        val hasAccountNickName: Boolean = false,
        val bsb: String? = null,
        val accountNumber: String? = null,
        val isNotificationEnabled: Boolean? = null,
        val showNotificationProgressBar: Boolean = false,
        val showProgressBar: Boolean = true,
        val showAccountDetails: Boolean = false,
        val showTransferButton: Boolean = true,
        val showNotificationsSection: Boolean = true
    ) : Serializable

    /**
     * onAttach compares against this by value, so a state that only had showProgressBar set to
     * true, its default, still counts as initial.
     */
    private val initialState = PresenterState()
    /**
     * Replaced only by updateState and restoreInstanceState.
     */
    private var state: PresenterState = initialState


    private fun showProgressBar() = updateState { copy(showProgressBar = true) }
    private fun hideProgressBar() = updateState { copy(showProgressBar = false) }
    private fun showNotificationProgress() = updateState { copy(showNotificationProgressBar = true) }

    /**
     * The lambda runs with the current state as receiver, and its result becomes the new state.
     * The view-derived strings are then rebuilt on every call. With no view attached the state
     * still changes, but nothing is rendered.
     */
    private fun updateState(state: PresenterState.() -> PresenterState) {
        // The parameter is named state and shadows the property, so this.state is the field and
        // state() runs the transform on it.
        this.state = this.state.state()
        val newDashboardName = view?.let {
            this.state.userName?.let { userName ->
                val offersName = this@OfferOpenSuccessPresenterImpl.state.productName ?: ""
                view?.getResourceString(R.string.offers_success_title, offersName, userName)
            } ?: view?.getResourceString(R.string.offers_success_title_empty_name, this.state.productName ?: "")
        }

        // A null status gives no text; true and false pick the on and off strings.
        val newNotificationStatus = this.state.isNotificationEnabled?.let {
            if (it) {
                view?.getResourceString(R.string.offers_success_account_notifications_on)
            } else {
                view?.getResourceString(R.string.offers_success_account_notifications_off)
            }
        }

        // The whole UiState is sent each time, so every field is redrawn; an unknown notification
        // status is shown as off.
        view?.showAccountState(
            AccountSettingsView.UiState(
                accountType = this.state.accountType,
                isNtb = this.state.isNtb,
                title = newDashboardName,
                formattedBsbAndAccountNumber = view?.let { formatBsbNumber(it, this.state.bsb, this.state.accountNumber) },
                editNickNameText = nicknameMessage(),
                isNotificationEnabled = this.state.isNotificationEnabled ?: false,
                showNotificationProgressBar = this.state.showNotificationProgressBar,
                notificationText = newNotificationStatus,
                showProgressBar = this.state.showProgressBar,
                showAccountDetails = this.state.showAccountDetails,
                showTransferButton = this.state.showTransferButton,
                showNotificationsSection = this.state.showNotificationsSection
            )
        )
    }

    /**
     * combineLatest emits only after all three sources have emitted. The account data starts with
     * None so it does not hold back the first result. Emission therefore waits for the user fetch
     * and for the account to appear in the account list. firstOrError ends the chain with an error
     * if the subject completes without a matching item.
     */
    private fun loadOfferAccountDetails() {
        // The progress bar is set before anything is subscribed, so it shows even while waiting
        // for offer data.
        showProgressBar()
        val disposable = offerDataBehavior.filter { it.newAccountStatus?.resourceId != null }
            .firstOrError()
            .flatMapObservable { offerData ->
                val newAccountStatus = offerData.newAccountStatus
                if (newAccountStatus != null) {
                    newAccountStatus.resourceId?.let { resourceId ->

                        Observable.combineLatest(
                            userRepository.fetchUser().map { user -> newAccountStatus to user.firstName }
                                .toObservable(),
                            accountsRepository.getAccountData(resourceId).toObservable()
                                .toOptionalObservable()
                                .startWith(None),
                            accountsRepository.observeAccountList()
                                .filter { it.modelOrNull?.let { accountList -> findByResourceId(accountList, resourceId) } != null }
                                .map {
                                    // Example: a two-account list whose found account is not a
                                    // term deposit gives true. A one-account list, or a found
                                    // TERM_DEPOSIT, gives false.
                                    val foundAccount = it.modelOrNull?.let { accountList -> findByResourceId(accountList, resourceId) }
                                    (foundAccount == null || foundAccount.accountTypeEnum != AccountType.TERM_DEPOSIT) &&
                                        it.modelOrNull?.accountList?.size ?: 0 > 1
                                }
                                // A list change that keeps the eligibility (a rename's own write) renders nothing again:
                                // the account data above is read once, so it would put the old nickname back.
                                .distinctUntilChanged()

                        ) { (accountStatus, userName), accountDataOption, isEligibleToTransfer ->
                            AccountDetails(
                                accountStatus,
                                accountDataOption.get(),
                                userName,
                                isEligibleToTransfer
                            )
                        }
                    } ?: Observable.error(MacThrowable("Cannot find account resource id. ${offerData.newAccountStatus}"))
                } else {
                    Observable.error<AccountDetails>(MacThrowable("Cannot find new account status. ${offerData.newAccountStatus}"))
                }
            }
            .filter { accountDetails ->
                val (newAccountStatus, accountData, userName) = accountDetails
                // Passes only when the product is known (id, name or account data), the account
                // number is known (from the status or the account data), and a user name exists.
                // Example: a status with a product name but no number, plus None data, is dropped
                // until the account data arrives.
                val isNewAccountInfoIntact = (newAccountStatus.productId != null || newAccountStatus.productName != null ||
                    accountData != null) && (newAccountStatus.accountNumber != null || accountData != null) && userName != null
                // Logs each candidate and whether it passed, under the class's simple name.
                Timber.tag(OfferOpenSuccessPresenterImpl::class.java.simpleName).d("isNewAccountInfoIntact:$isNewAccountInfoIntact, accountDetails:$accountDetails")

                isNewAccountInfoIntact
            }
            .debounce(350, TimeUnit.MILLISECONDS)
            .observeOn(uiScheduler)
            .doFinally { onOffersFinished() }
        // On error the nickname field shows a generic error title instead of the account name.
        disposable.subscribe(analytics,
            onError = {
                view?.let { view -> view.setNickname(view.getResourceString(au.com.afg.R.string.error_state_title)) }
            },
            onNext = { (newAccountStatus, accountData, userName, isEligible) ->
                updateState { copyFromAccountDetails(newAccountStatus, accountData, userName, isEligible) }
                // The account list stream does not end, so the loading ends with the first result.
                onOffersFinished()
                val accountType = accountData?.account?.accountTypeEnum
                if (isEligibleForTransfer(accountType)) {
                    // Notification setup is reached only when the account data's type is not a
                    // term deposit; a missing type also counts as eligible.
                    handleAccountStatus(newAccountStatus)
                } else {
                    // For a term deposit the notifications section is hidden; it is not shown
                    // again by later results.
                    updateState { copy(showNotificationsSection = false) }
                }
            })
    }

    /**
     * Merges status and account data into the state. The displayed productName prefers the
     * hard-coded name from productId, then the status name, then the account's product. The
     * nickname fallback uses the reverse order. Account type prefers the hard-coded type, while
     * bsb and account number prefer the status values over account data.
     */
    private fun PresenterState.copyFromAccountDetails(
        newAccountStatus: OfferData.AccountStatus,
        accountData: AccountData?,
        userName: String?,
        isEligible: Boolean
    ): PresenterState {
        val templateProductName = newAccountStatus.productId?.let { productId ->
            productId.toAccountTypeAndHardCodedName()
        }

        val productNameState =
            (templateProductName?.second ?: (newAccountStatus.productName ?: accountData?.account?.product?.productName))
        val nickName = accountData?.account?.nickname
        val productName = (accountData?.account?.product?.productName ?: newAccountStatus.productName)
            ?: newAccountStatus.productId?.let { productId -> productId.toAccountTypeAndHardCodedName()?.second }

        // A non-blank nickname wins over the product name; either is passed through
        // stripBrandNames. hasAccountNickName below is false for a null or blank nickname.
        val newName = (nickName?.nullIfBlank() ?: productName)?.stripBrandNames()
        return this.copy(
            resourceId = newAccountStatus.resourceId,
            isNtb = newAccountStatus.isNtb,
            userName = userName,
            productName = productNameState,
            accountType = templateProductName?.first ?: accountData?.account?.accountTypeEnum,
            accountId = accountData?.account?.id,
            accountJWTToken = accountData?.jwtToken,
            accountNickName = newName,
            hasAccountNickName = (!nickName.isNullOrBlank()),
            bsb = newAccountStatus.bsb ?: accountData?.account?.bsb,
            accountNumber = newAccountStatus.accountNumber ?: accountData?.account?.accountNumber,
            showTransferButton = isEligible
        )
    }

    private fun updateNotificationEnabled(isEnabled: Boolean) {
        updateState { copy(isNotificationEnabled = isEnabled) }
    }

    /**
     * Only TERM_DEPOSIT is excluded; a null type is eligible.
     */
    private fun isEligibleForTransfer(accountType: AccountType?) = accountType != AccountType.TERM_DEPOSIT

    /**
     * Clears only the notification spinner; the main progress bar is handled elsewhere.
     */
    private fun resetAccountState() {
        updateState { copy(showNotificationProgressBar = false) }
    }

    /**
     * Called from both onNext and doFinally; both steps only set flags, so repeating them changes
     * nothing.
     */
    private fun onOffersFinished() {
        hideProgressBar()
        showAccountDetailsState()
    }

    private fun showAccountDetailsState() {
        updateState { copy(showAccountDetails = true) }
    }

    /**
     * When the status carries a bsb or account number and an account id is known, notifications
     * are switched on directly. Otherwise, only while the status is still unknown, the stored
     * settings are watched. A status already known, for example after restore, triggers nothing.
     */
    private fun handleAccountStatus(newAccountStatus: OfferData.AccountStatus) {
        if (newAccountStatus.bsb != null || newAccountStatus.accountNumber != null) {
            state.accountId?.let {
                updateNotifications(true)
            }
        } else if (state.isNotificationEnabled == null) {
            // The spinner starts on subscribe. On error the status becomes false and the spinner
            // is cleared.
            subscribe(notificationRepository.watchNotificationSettingsByAccount()
                .observeOn(uiScheduler)
                .doOnSubscribe { showNotificationProgress() },
                analytics,
                onError = {
                    updateNotificationEnabled(false)
                    resetAccountState()
                },
                onNext = {
                    it.modelOrNull?.accountSettings
                        ?.firstOrNull { accountSetting ->
                            accountSetting.accountId == state.accountId
                        }?.let { accountSetting ->
                            updateNotificationEnabled(accountSetting.enabled)
                            // Only a setting whose account id matches the state's id updates the
                            // status and clears the spinner.
                            resetAccountState()
                        }
                })
        }
    }

    /**
     * With a token, enabling first registers the account and then writes the rule; disabling, or
     * having no token, writes the rule only. A missing account id skips all of this and falls
     * through to the fallback below.
     */
    private fun updateNotifications(isChecked: Boolean) {
        state.accountId?.let { accountId ->
            state.accountJWTToken?.let { jwtToken ->
                if (isChecked) {
                    // andThen subscribes the rule update only after registration completes, so a
                    // failed registration skips the rule write.
                    notificationRepository.registerAccount(accountId, jwtToken)
                        .andThen(
                            notificationRepository.updateNotificationsRules(
                                listOf(
                                    AccountNotificationSetting(
                                        id = accountId,
                                        enabled = isChecked
                                    )
                                ),
                                emptyList()
                            )
                        )
                } else {
                    notificationRepository.updateNotificationsRules(
                        listOf(
                            AccountNotificationSetting(
                                id = accountId,
                                enabled = isChecked
                            )
                        ),
                        emptyList()
                    )
                }
            } ?: (notificationRepository.updateNotificationsRules(
                listOf(
                    AccountNotificationSetting(
                        id = accountId,
                        enabled = isChecked
                    )
                ),
                emptyList()
            ))
        }?.observeOn(uiScheduler)
            ?.doOnSubscribe { showNotificationProgress() }
            ?.doFinally { onNotificationsFinally() }
            ?.let {
                // On failure the status is set to the opposite of the request and the error text
                // is shown; on completion the requested value is stored.
                it.subscribe(analytics, onError = { throwable ->
                        setNotificationEnabledState(!isChecked)
                        val errorMessage = errorHandler.getErrorMessage(throwable)
                        view?.setNickname(errorMessage)
                    },
                    onComplete = { setNotificationEnabledState(isChecked) })
            }

            // Without an account id (or a subscription) the account details are loaded again
            ?: loadOfferAccountDetails()

    }

    private fun setNotificationEnabledState(value: Boolean) {
        updateNotificationEnabled(value)
    }

    private fun onNotificationsFinally() {
        resetAccountState()
    }

    /**
     * Fetched on the io scheduler; nothing from the result reaches this screen's state.
     */
    private fun loadPendingAccounts() {
        val disposable = dashboardModel.getPendingAccounts(true).subscribeOn(Schedulers.io())
        disposable.subscribe(analytics, true)
    }

    /**
     * Only the main progress bar is hidden; nickname text updates come from updateState in the
     * success callback.
     */
    private fun onNicknameFinished() {
        hideProgressBar()
    }

    private fun nicknameMessage() =
        view?.let {
            // Chooses between the "nickname set" text and the prompt text, both formatted with the
            // current nickname. The result is null without a view.
            val nickNameFormatId = if (state.hasAccountNickName)
                R.string.offers_success_account_nickname_set else R.string.offers_success_account_nickname_txt
            it.getResourceString(nickNameFormatId, state.accountNickName ?: "")
        }

    /**
     * Refreshes permissions, then requires at least one internal-payment account for this account,
     * or it fails. The progress bar is shown when the Completable is built, not when it is
     * subscribed. Without an account id an error is returned and no progress is shown.
     */
    private fun ensureAccountSetup(): Completable {
        return state.accountId?.let { accountId ->
            showProgressBar()
            permissionsRepository.refreshPermissions().andThen(
                paymentRepo.getAccountsForInternalPayment(accountId)
                    .map { accounts ->
                        if (accounts.size() <= 0) throw MacThrowable("No eligible account for internal transfer")
                        // The value is discarded by ignoreElement; only success or the thrown
                        // error matters.
                        true
                    }
            ).ignoreElement()
                .observeOn(uiScheduler)
                .doFinally { onAccountSetupFinally() }
        } ?: Completable.error(MacThrowable("Cannot find valid account Id"))
    }

    private fun onAccountSetupFinally() {
        hideProgressBar()
    }

    // Removes brand words from a product name before it is shown
    private fun String.stripBrandNames(): String {
        var updatedName = this
        val brandNames = listOf("Examplebank", "Platinum")
        brandNames.forEach {
            // Only a trailing occurrence of each word is removed, checked in list order. Leading
            // and trailing whitespace is trimmed after each step.
            updatedName = updatedName.removeSuffix(it).trim()
        }
        // Example: "Everyday Platinum" becomes "Everyday", while "Platinum Examplebank" loses both
        // words in turn and ends empty.
        return updatedName
    }

    override fun onTermsChanged(isChecked: Boolean) {
        // A null status always differs from the checkbox value, so the first toggle always writes.
        if (isChecked != state.isNotificationEnabled) {
            updateNotifications(isChecked)
        }
    }

    /**
     * Without a resource id nothing happens. Otherwise account setup must succeed before the
     * account data is fetched and a transfer template to that account is created. Only then is the
     * payment screen opened and the details refreshed.
     */
    override fun onConfirmClicked() {
        state.resourceId?.let { resourceId ->
            subscribe(ensureAccountSetup().andThen(accountsRepository.getAccountData(resourceId).flatMap { accountData ->
                paymentRepo.createTransferTemplate(
                    toAccount = accountData.account,
                    reference = "Internal transfer"
                )
            }).observeOn(uiScheduler),
                analytics,
                onError = {
                    view?.setNickname(errorHandler.getErrorMessage(it))
                },
                onSuccess = {
                    val internalPaymentIntent = appNavigator.createPaymentV2Intent()
                    view?.openSettingsIntent(internalPaymentIntent)
                    view?.refreshDetails()
                })
        }
    }

    override fun onNextClicked() {
        view?.refreshDetails()
    }

    /**
     * Shows the dialog with the current nickname and its message; both fall back to empty strings.
     */
    override fun onBackClicked() {
        view?.let { view ->
            view.showNotificationDialog(
                state.accountNickName ?: "",
                nicknameMessage() ?: ""
            )
        }
    }

    /**
     * Renames the account to the given nickname, showing the progress bar while the call runs. A
     * failure shows the edit error text.
     */
    override fun onAccountSelected(currentNickName: String) {
        view?.let { view ->
            state.resourceId?.let { accountResourceId ->
                accountsRepository.getAccountData(accountResourceId)
                    .flatMap { accountData ->
                        accountsRepository.updateAccount(
                            account = accountData.account,
                            accountName = currentNickName
                        )
                    }
                    .doOnSuccess { analytics.trackEvent(AccountAnalytics.UpdateAccountNickame()) }
                    .observeOn(uiScheduler)
                    .doOnSubscribe { showProgressBar() }
                    .doFinally { onNicknameFinished() }
                    .apply {
                        this.subscribe(analytics,
                            onError = { view.setNickname(view.getResourceString(R.string.edit_nickname_error)) },
                            onSuccess = { account ->
                                account.nickname?.takeIf { it.isNotBlank() }?.apply {
                                    // The returned nickname is stored as is, without
                                    // stripBrandNames. A blank result keeps the previous nickname,
                                    // but the success message is still shown.
                                    updateState { copy(accountNickName = account.nickname, hasAccountNickName = true) }
                                }
                                view.showFormattedBsb(view.getResourceString(R.string.edit_nickname_success))
                            })
                    }
            }
        }
    }

    override fun onCloseClicked() {
        // Needs both bsb and account number in state; otherwise nothing is shown.
        state.bsb?.let { bsb ->
            state.accountNumber?.let { accountNumber ->
                view?.let { view ->
                    formatBsbCopyMessage(view, bsb, accountNumber)?.let {
                        this.view?.showNotificationText(it)
                        this.view?.hideNotificationProgress()
                    }
                }
            }
        }
    }

    /**
     * When formatting returns null, the raw bsb is used in the copy message.
     */
    private fun formatBsbCopyMessage(view: AccountSettingsView, bsb: String?, accountNumber: String?): String? {
        val formattedBsb = TextUtils2.formatDigitsWithDash(bsb)
        return view.getResourceString(
            R.string.offers_success_account_bsb_number_copy,
            formattedBsb ?: bsb, accountNumber
        )
    }

    /**
     * Returns null when the formatted bsb is null or empty, or the account number is null or
     * empty, so no line is rendered.
     */
    private fun formatBsbNumber(view: AccountSettingsView, bsb: String?, accountNumber: String?) =
        TextUtils2.formatDigitsWithDash(bsb)?.takeIf {
            it.isNotEmpty() && !accountNumber.isNullOrEmpty()
        }?.let { formattedBsb ->
            view.getResourceString(R.string.offers_success_account_bsb_number, formattedBsb, accountNumber)
        }

    override fun onAttach(view: AccountSettingsView) {
        super.onAttach(view)
        // Loading and the pending-accounts fetch start only while the state equals its initial
        // value, so a restored or already loaded state is not fetched again on reattach.
        if (state == initialState) {
            loadOfferAccountDetails()
            loadPendingAccounts()
        }
    }

    /**
     * Replaces the status in the current offer data with an "active" one built from the new
     * details. With no current value nothing is pushed.
     */
    override fun onAccountDetailsReady(newAccountDetails: NewAccountDetails) {
        offerDataBehavior.value?.let { current ->
            offerDataBehavior.onNext(
                current.copy(
                    newAccountStatus = OfferData.AccountStatus(
                        "active",
                        newAccountDetails.accountNumber,
                        newAccountDetails.accountName,
                        newAccountDetails.productId,
                        newAccountDetails.productName,
                        newAccountDetails.resourceId,
                        bsb = newAccountDetails.bsb,
                        isNtb = newAccountDetails.isNtb
                    )
                )
            )
        }
    }

    /**
     * A missing bundle, or a value that is not a PresenterState, leaves the state untouched. A
     * restored state makes onAttach skip loading when it runs afterwards.
     */
    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        super.restoreInstanceState(savedInstanceState)
        (savedInstanceState?.getSerializable(SAVED_STATE) as? PresenterState)?.also { state = it }
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        // Saves the whole state, so spinner and visibility flags come back as they were.
        outState.putSerializable(SAVED_STATE, state)
    }

    /**
     * Destructured by position in the filter and in onNext, so the property order must stay as it
     * is.
     */
    private data class AccountDetails(
        val newAccountStatus: OfferData.AccountStatus,
        val accountData: AccountData?,
        val userName: String?,
        val isEligibleToTransfer: Boolean
    )
}

/*
 * Drives the offset application step where the user picks one of their home loan accounts. When
 * the view becomes ready it fetches the accounts for the application's product and turns them into
 * choices in one selector. It preselects an account where it can and publishes the header, choices
 * and Next/Cancel pair through three LiveData lists. Next stores the chosen account in the shared
 * application details, then fetches its account holders and eligible addresses together and writes
 * both into those details. A failed account load replaces the page with a retryable error state. A
 * failed Next shows an inline warning under the chosen account and clears the selection.
 */
package app.offset

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import au.com.afg.R as RU
import au.com.afg.offers.R
import au.com.valrevan.banking.offset.model.EligibleAddresses
import au.com.valrevan.banking.offset.model.HomeLoanAccount
import au.com.valrevan.banking.offset.model.updateEligibleAddresses
import au.com.valrevan.banking.offset.model.updateJointAccountHolders
import au.com.valrevan.banking.offset.modelitem.MortgageAccountModelItem
import au.com.valrevan.modelitem.ChoiceGroupModelItem
import au.com.valrevan.modelitem.RichTextModelItem
import au.com.valrevan.modelitem.core.BaseModelItem
import au.com.valrevan.modelitem.core.BaseSelectableModelItem
import au.com.valrevan.modelitem.core.SelectableItem
import au.com.valrevan.modelitem.core.applyLayoutParams
import au.com.valrevan.modelitem.core.fromResourceId
import au.com.valrevan.repository.offers.model.AccountHolder
import analytics.AnalyticsTracker
import analytics.trackEvent
import analytics.trackScreen
import app.common.AppException
import app.modelitem.ModelItemCallToAction
import app.modelitem.OffsetModelItems
import app.mortgage.toMortgageAccountModelItem
import app.offset2.OffsetApplicationService
import app.reactive.toSingle
import app.util.ResourceProvider
import app.util.subscribeSingle
import offset.OffsetApplicationFlowCancelEvent
import offset.OffsetApplicationStartEvent
import offset.flow.OffsetApplicationStep
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject

class OffsetAccountSelectViewModel @Inject internal constructor(
    private val analytics: AnalyticsTracker,
    private val uiScheduler: Scheduler,
    private val stringProvider: ResourceProvider,
    private val offsetApplicationInteractor: OffsetApplicationService
) : OffsetCommonLayoutViewModel(
    stringProvider, analytics
) {

    /**
     * These lists hold nothing until showSelectionItems fills them after a non-empty account load.
     */
    private val headerItems = MutableLiveData<List<BaseModelItem>>()
    private val contentItems = MutableLiveData<List<BaseModelItem>>()
    private val footerItems = MutableLiveData<List<BaseModelItem>>()

    /**
     * The first item is the Next action, later read as nextButton. Cancel finishes the application
     * before tracking the cancel event.
     */
    private val buttonItems = OffsetModelItems.createCtaButtonPair(
        primaryCta = ModelItemCallToAction(
            text = stringProvider.getResourceString(R.string.button_next),
            action = { loadJointAccountHolders() }
        ),
        secondaryCta = ModelItemCallToAction(
            text = stringProvider.getResourceString(R.string.button_cancel),
            action = {
                finishApplication()
                analytics.track(OffsetApplicationFlowCancelEvent(true))
            }
        )
    ).also {
        // Next starts disabled and is enabled only once the selector reports a selected index.
        it.firstOrNull()?.isEnabled = false
    }

    /**
     * The selector's children are the account items plus infoItem, and warningItem after a failed
     * Next. The id constants let the warning helpers tell these apart.
     */
    private val accountSelector = ChoiceGroupModelItem().apply {
        id = ACCOUNT_SELECTOR
        // Every selection change goes through onAccountChoiceSelected, which recomputes whether
        // Next is enabled.
        this.onSelectedListener = SelectableItem.OnSelectedListener(::onAccountChoiceSelected)
    }

    /**
     * This item is appended after the account choices. Its absence from the selector is what
     * removeWarningIfNoInfo takes as the sign that the warning is showing. The first span makes
     * the learn-more keyword clickable, tracking LEARN_MORE and returning an OpenWebsite action
     * for the URL string.
     */
    private val infoItem = OffsetModelItems.createImageTextList(
        iconResId = RU.drawable.ic_one_ui_status_info_16,
        text = stringProvider.getResourceString(R.string.offset_mortgage_account_select_warning)
    ) { richTextItem ->
        richTextItem.addSpanItem(
            RichTextModelItem.ClickableSpanItem(
                keywords = stringProvider.getResourceString(R.string.offset_mortgage_account_select_warning_learn_more_key),
                onClickTextListener = {
                    analytics.trackEvent(LEARN_MORE)
                    RichTextModelItem.ClickableSpanItem.ClickAction.OpenWebsite(
                        stringProvider.getResourceString(R.string.offset_mortgage_account_select_warning_learn_more_url)
                    )
                }
            )
        )
        // This span targets the same keyword as the clickable one and only gives it the
        // semi-strong text style.
        richTextItem.addSpanItem(
            RichTextModelItem.TextStyleSpanItem(
                keywords = stringProvider.getResourceString(R.string.offset_mortgage_account_select_warning_learn_more_key),
                textStyle = fromResourceId(RU.style.OneUI_TextAppearance_BodySmall_SemiStrong)
            )
        )
    }.apply {
        id = INFO_ITEM
    }

    /**
     * This item is inserted into the selector directly after the selected account when fetching
     * holders or addresses fails.
     */
    private val warningItem = OffsetModelItems.createWarningItem(
        iconRes = RU.drawable.ic_one_ui_status_warning_16,
        text = stringProvider.getResourceString(R.string.offset_mortgage_account_select_api_error)
    ).apply {
        id = WARNING_ITEM
    }.applyLayoutParams {
        elevationResId = R.dimen.offset_api_error_item_elevation
        topMarginResId = null
    }

    override fun getContentItems(): LiveData<List<BaseModelItem>> = contentItems

    // As on the other steps, the fragment shows header items below the content and footer items above it.
    override fun getHeaderItems(): LiveData<List<BaseModelItem>> = footerItems

    /**
     * The progress tracker and page header, built into headerItems, leave through this getter.
     */
    override fun getFooterItems(): LiveData<List<BaseModelItem>> = headerItems

    override fun onViewReady() {
        super.onViewReady()
        analytics.track(OffsetApplicationStartEvent(true))
        // Content already loaded is kept when the view becomes ready again, so accounts are
        // fetched only while there are no content items. The start event is still tracked every
        // time.
        if (!hasContentItems()) {
            loadMortgageAccounts()
        }
    }

    /**
     * This runs after a failed Next, so the user must choose an account again before Next is
     * re-enabled.
     */
    private fun clearSelection() {
        accountSelector.clearSelection()
        nextButton.isEnabled = false
    }

    /**
     * Next calls this. On success the details gain the holders and addresses, any warning from an
     * earlier failure is removed, and the page is refreshed.
     */
    private fun loadJointAccountHolders() {
        showLoading()
        // defer runs buildHomeLoanSelection at subscription, so its AppException throws arrive as
        // onError rather than escaping the click. The two requests are zipped, so both must
        // succeed, and either failure goes to onError.
        Single.defer { buildHomeLoanSelection() }
            .flatMap { (loanId, productId, accountId) ->
                offsetApplicationInteractor.getAccountHolders(loanId, productId)
                    .zipWith(offsetApplicationInteractor.getEligibleAddresses(accountId)) { jointAccountHolders: List<AccountHolder>, eligibleAddresses: EligibleAddresses ->
                        jointAccountHolders to eligibleAddresses
                    }
            }
            .observeOn(uiScheduler)
            .doFinally {
                // Loading is hidden whether the requests succeed or fail.
                hideLoading()
            }
            .let { request ->
                subscribeSingle(
                    request,
                    analytics,
                    onError = {
                        updateWarningItem()
                        clearSelection()
                        analytics.trackScreen("offset_error_account_holder")
                    },
                    onSuccess = { (jointAccountHolders, eligibleAddresses) ->
                        offsetApplicationViewModel.publishDetails(
                            offsetApplicationViewModel.requireDetails()
                                .updateJointAccountHolders(jointAccountHolders)
                                .updateEligibleAddresses(eligibleAddresses)
                        )
                        removeWarningIfNoInfo()
                        refreshPage()
                    }
                )
            }
    }

    /**
     * A null productId leads to the generic error state, which has no retry action, and no request
     * is made.
     */
    private fun loadMortgageAccounts() {
        offsetApplicationViewModel.requireDetails().productId?.let {
            offsetApplicationInteractor.getHomeLoanAccounts(it)
                .observeOn(uiScheduler)
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .let { request ->
                    subscribeSingle(
                        request,
                        analytics,
                        onError = { showLoadError() },
                        onSuccess = { accounts ->
                            if (accounts.isNotEmpty()) {
                                // When at least one account comes back, the regions are filled and
                                // the choices set. Next is then enabled from whatever ends up
                                // selected.
                                showSelectionItems()
                                accounts.map(HomeLoanAccount::toMortgageAccountModelItem).let {
                                    // Selection is set on the items before they reach the
                                    // selector. selectPreviousAccount runs after setChoices
                                    // because it searches the selector's children.
                                    preselectAccount(it)
                                    it.plus(infoItem).let(accountSelector::setChoices)
                                    selectPreviousAccount()
                                }
                            } else {
                                // An empty account list is treated like a failed load, showing the
                                // retryable error.
                                showLoadError()
                            }

                            nextButton.isEnabled = accountSelector.selectedIndexes.isNotEmpty()
                        }
                    )
                }
        } ?: let { showGenericErrorState() }
    }

    /**
     * This relies on the Next action being the first of buttonItems, as the disabling in its
     * initializer also does.
     */
    private val nextButton get() = buttonItems.first()

    /**
     * Only the first selected index is read. The result is null when nothing is selected, when
     * that child is not a mortgage account item (infoItem, for example), or when it is no longer
     * marked selected.
     */
    private val selectedMortgageAccount
        get() = accountSelector.selectedIndexes.firstOrNull()?.let { accountSelector.children[it] }
            ?.let { it as? MortgageAccountModelItem }
            ?.takeIf { it.isSelected }

    /**
     * The progress tracker marks SELECT_ACCOUNT as the current step.
     */
    private fun showSelectionItems() {
        contentItems.value = listOf(accountSelector)
        headerItems.value = listOfNotNull(
            OffsetModelItems.createProgressTrackerForStep(OffsetApplicationStep.SELECT_ACCOUNT),
            OffsetModelItems.createHeader(
                headerText = stringProvider.getResourceString(R.string.offset_mortgage_account_select_header)
            )
        )
        footerItems.value = buttonItems
    }

    private fun preselectAccount(models: List<MortgageAccountModelItem>) {
        // With exactly one account it is selected regardless of any preselected id.
        if (models.size == 1) {
            models.first().select(true)
        } else {
            // Every item whose resourceId equals the preselected id is selected. None is selected
            // when that id is null or matches nothing.
            offsetApplicationViewModel.requireDetails().preselectedHomeLoanAccountResourceId?.also { preselectedAccountId ->
                models.forEach {
                    if (it.mortgageAccountDetails?.resourceId == preselectedAccountId) {
                        it.select(true)
                    }
                }
            }
        }
    }

    /**
     * This restores the account stored by buildHomeLoanSelection on an earlier Next, matching by
     * resourceId. It runs after preselectAccount, so it selects on top of any preselection.
     */
    private fun selectPreviousAccount() {
        offsetApplicationViewModel.requireDetails().selectedHomeLoanAccount?.also { selectedAccount ->
            accountSelector.children.firstOrNull { child ->
                child is MortgageAccountModelItem && child.mortgageAccountDetails?.resourceId == selectedAccount.resourceId
            }?.let { it as? SelectableItem }?.select(true)
        }
    }

    /**
     * The children are rebuilt from the current list, and warningItem goes directly after a
     * selected item. For children [A, B(selected), warning, info] the result is [A, B, warning].
     */
    private fun updateWarningItem() {
        accountSelector
            .run {
                children
                    .flatMap {
                        // Only selectable items other than the info and warning items are kept.
                        // The info item, any earlier warning and non-selectable children are all
                        // dropped here.
                        if (it is BaseSelectableModelItem && it.id != WARNING_ITEM && it.id != INFO_ITEM) {
                            if (it.isSelected) listOf(it, warningItem) else listOf(it)
                        } else {
                            listOf()
                        }
                    }
            }.let {
                accountSelector.children = it
            }
    }

    private fun removeWarningIfNoInfo() {
        // A missing infoItem means updateWarningItem last rebuilt the list. In that case the
        // warning is filtered out and the info item put back at the end; otherwise the children
        // stay as they are.
        if (accountSelector.findModelItemById(INFO_ITEM) == null) {
            accountSelector.children.filter { it.id != WARNING_ITEM }
                .plus(infoItem).let {
                    accountSelector.children = it
                }
        }
    }

    /**
     * The retry clears the error state before reloading the accounts.
     */
    private fun showLoadError() {
        showGenericErrorState(
            tryAgainActionListener = {
                clearErrorState()
                loadMortgageAccounts()
            }
        )
    }

    /**
     * This throws AppException when the selected account, its resourceId, the details' productId
     * or its accountId is missing. Before returning, it publishes the chosen account as
     * selectedHomeLoanAccount. The account therefore stays stored even if the later requests fail.
     */
    private fun buildHomeLoanSelection(): Single<Triple<String, String, String>> {
        return selectedMortgageAccount?.mortgageAccountDetails?.let { account ->
            account.resourceId?.let { loanId ->
                offsetApplicationViewModel.requireDetails().productId
                    ?.let { productId ->
                        selectedMortgageAccount?.mortgageAccountDetails?.accountId
                            ?.also { accountId ->
                                offsetApplicationViewModel.publishDetails(
                                    offsetApplicationViewModel.requireDetails()
                                        .copy(selectedHomeLoanAccount = selectedMortgageAccount?.mortgageAccountDetails)
                                )
                            }?.let {
                                // This returns from buildHomeLoanSelection itself, not from the
                                // lambda. The Triple holds loanId, productId and accountId in that
                                // order.
                                return Triple(loanId, productId, it).toSingle()
                            }
                            ?: throw AppException("No accountId found in home loan account: ${selectedMortgageAccount?.mortgageAccountDetails}")

                    }
                    ?: let { throw AppException("Cannot find product id in application details:${offsetApplicationViewModel.requireDetails()}") }
            }
        } ?: throw AppException("No resourceId found in home loan account: ${selectedMortgageAccount?.mortgageAccountDetails}")
    }

    /**
     * Both arguments are ignored, and Next follows the selector's state alone. It is disabled
     * again whenever no index is selected.
     */
    private fun onAccountChoiceSelected(isSelected: Boolean, choiceModelItem: SelectableItem) {
        nextButton.isEnabled = accountSelector.selectedIndexes.isNotEmpty()
    }

    companion object {

        private const val ACCOUNT_SELECTOR = "id_home_loan_account_selector"

        /**
         * updateWarningItem and removeWarningIfNoInfo find and filter children by this id and
         * WARNING_ITEM.
         */
        private const val INFO_ITEM = "id_info_item"

        private const val WARNING_ITEM = "id_warning_item"

        /**
         * This is the analytics event name sent when the learn-more keyword is tapped.
         */
        private const val LEARN_MORE = "offset_learn_more_account_selector"
    }
}

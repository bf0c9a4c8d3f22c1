/*
 * Drives the offset-application screen where the applicant picks a joint account holder from the
 * selected home loan account, or picks the single-account option. The init block builds the
 * Next/Cancel buttons, the choice group and the info warning once. onViewReady then rebuilds the
 * choices only when the holder list has changed. Header, content and button lists are pushed
 * through LiveData. Choice index 0 is always the single-account entry, so holder i sits at choice
 * index i + 1. That offset is shared by the Next action, selectJointHolder and
 * selectDefaultHolder.
 */
package app.offset

import analytics.AnalyticsTracker
import analytics.trackEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import au.com.afg.R
import au.com.afg.offers.R as OffersR
import au.com.valrevan.banking.offset.model.OffsetApplicantDetails
import au.com.valrevan.modelitem.ButtonModelItem
import au.com.valrevan.modelitem.ChoiceGroupModelItem
import au.com.valrevan.modelitem.ListModelItem
import au.com.valrevan.modelitem.RichTextModelItem
import au.com.valrevan.modelitem.core.BaseModelItem
import au.com.valrevan.modelitem.core.BaseSelectableModelItem
import au.com.valrevan.modelitem.core.SelectableItem
import au.com.valrevan.modelitem.core.applyLayoutParams
import au.com.valrevan.modelitem.core.fromResourceId
import au.com.valrevan.repository.offers.model.AccountHolder
import app.common.AppException
import app.offset2.OffsetApplicationService
import offset.OffsetApplicationFlowCancelEvent
import offset.flow.OffsetApplicationStep
import app.modelitem.ModelItemCallToAction
import app.modelitem.OffsetModelItems
import app.util.ResourceProvider
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * ViewModel for choosing the joint account holder of the selected home loan account
 * in an offset application
 */
class JointAccountHolderViewModel @Inject constructor(
        private val analytics: AnalyticsTracker,
        private val uiScheduler: Scheduler,
        private val stringProvider: ResourceProvider,
        private val offsetApplicationInteractor: OffsetApplicationService
) : OffsetCommonLayoutViewModel(stringProvider, analytics) {

    //region fields
    private var accountHolders: List<AccountHolder> = emptyList()
    /**
     * Next is the first element, Cancel the second. setNextEnabled relies on this order.
     */
    private val buttons: List<ButtonModelItem>
    /**
     * Choice children are the single-account item followed by one item per entry of
     * accountHolders, in the same order.
     */
    private val holderChoices: ChoiceGroupModelItem
    private val warningItem: ListModelItem
    private val headerItems: MutableLiveData<List<BaseModelItem>> = MutableLiveData()
    private val contentItems: MutableLiveData<List<BaseModelItem>> = MutableLiveData()
    private val buttonItems: MutableLiveData<List<BaseModelItem>> = MutableLiveData()
    //endregion fields

    //region properties
    override fun getContentItems(): LiveData<List<BaseModelItem>> = contentItems

    override fun getHeaderItems(): LiveData<List<BaseModelItem>> = buttonItems

    override fun getFooterItems(): LiveData<List<BaseModelItem>> = headerItems
    //endregion properties

    //region public methods

    init {
        // On Next, the selected choice index is mapped back to a holder. For example, index 2
        // gives accountHolders[1], while index 0 or no selection clears jointAccountHolder. The
        // result is published on the shared application details before refreshPage runs.
        val buttonPairList = OffsetModelItems.createButtonPair(
                ModelItemCallToAction(stringProvider.getResourceString(OffersR.string.button_next),
                        action = {
                            val selectedIndex =
                                    holderChoices.selectedIndexes.firstOrNull()
                            // index 0 is the single account choice
                            val selectedAccountHolder = if (selectedIndex != null) {
                                if (selectedIndex == 0) {
                                    null
                                } else {
                                    accountHolders[selectedIndex - 1]
                                }
                            } else {
                                null
                            }
                            if (selectedAccountHolder != null) {
                                val jointAccountHolder = OffsetApplicantDetails(true, selectedAccountHolder, null, null)
                                offsetApplicationViewModel.publishDetails(
                                        offsetApplicationViewModel.requireDetails().copy(jointAccountHolder = jointAccountHolder))
                            } else {
                                offsetApplicationViewModel.publishDetails(offsetApplicationViewModel.requireDetails().copy(jointAccountHolder = null))
                            }
                            refreshPage()
                        }),
                ModelItemCallToAction(stringProvider.getResourceString(OffersR.string.button_cancel),
                        action = {
                            finishApplication()
                            analytics.track(OffsetApplicationFlowCancelEvent(offsetApplicationViewModel.requireDetails().isPrimaryApplicant))
                        }
                ))
        buttons = buttonPairList
        // Next starts disabled and is enabled by the choice group's selection listener once any
        // index is selected.
        buttonPairList.first().isEnabled = false

        holderChoices = ChoiceGroupModelItem().apply {
            isVertical = false
            isScrollable = true
            // Next is enabled whenever at least one choice is selected and disabled when the
            // selection becomes empty.
            onSelectedListener = SelectableItem.OnSelectedListener { _, _ -> setNextEnabled(selectedIndexes.isNotEmpty()) }
        }

        // Holds the info message used when there are several holders and none is a duplicate. Its
        // learn-more keyword is both clickable, opening the configured URL and tracking an event,
        // and styled semi-bold.
        warningItem = OffsetModelItems.createImageTextList(
            iconResId = R.drawable.ic_one_ui_status_info_16,
            text = stringProvider.getResourceString(OffersR.string.offset_account_holder_select_warning),
            onItemChange = { richTextItem: RichTextModelItem ->
                richTextItem.addSpanItem(RichTextModelItem.ClickableSpanItem(
                    keywords = stringProvider.getResourceString(OffersR.string.offset_mortgage_account_select_warning_learn_more_key),
                    onClickTextListener = {
                        analytics.trackEvent("offset_learn_more_account_holder")
                        RichTextModelItem.ClickableSpanItem.ClickAction.OpenWebsite(
                            stringProvider.getResourceString(OffersR.string.offset_account_holder_select_warning_learn_more_url)
                        )
                    }
                ))
                richTextItem.addSpanItem(RichTextModelItem.TextStyleSpanItem(
                    keywords = stringProvider.getResourceString(OffersR.string.offset_mortgage_account_select_warning_learn_more_key),
                    textStyle = fromResourceId(R.style.OneUI_TextAppearance_BodySmall_SemiStrong)
                ))
            }
        )
    }

    /**
     * Returning to this screen keeps the existing choices and selection unless no content is shown
     * yet or the loan's holder list now differs from the cached one.
     */
    override fun onViewReady() {
        super.onViewReady()

        // skip the refresh when the content is already shown and the account holders have not changed
        if (!hasContentItems() || accountHolders != offsetApplicationViewModel.requireDetails().selectedHomeLoanAccount?.jointAccountHolders) {
            refreshHolderChoices()
        }
    }

    private fun setNextEnabled(enabled: Boolean) {
        buttons.first().isEnabled = enabled
    }
    //endregion public methods

    //region private methods
    private fun applyChoiceLayout(item: ChoiceGroupModelItem): ChoiceGroupModelItem {
        // Force the radio group onto one row
        item.isScrollable = false
        // A width of 0 with weight 1 makes every choice share the row equally. This layout is
        // applied only when there is at most one holder.
        item.children.forEach {
            it.applyLayoutParams {
                width = 0
                weight = 1f
            }
        }
        return item
    }

    /**
     * If selectedHomeLoanAccount or its holder list is null, an error state with back disabled is
     * shown. An empty list is not an error: only the single-account choice appears.
     */
    private fun refreshHolderChoices() {
        val jointAccounts: List<AccountHolder>? = offsetApplicationViewModel.requireDetails().selectedHomeLoanAccount?.jointAccountHolders

        if (jointAccounts != null) {
            showHolderSelectionHeader()

            // Has the data changed?
            if (accountHolders != jointAccounts) {
                // The cache is updated before the choices are built, so onViewReady's comparison
                // and the index mapping in Next both use this same list.
                accountHolders = jointAccounts

                val choices = jointAccounts.map { createHolderItem(it) }
                // The single-account item is prepended, which is why every later index lookup adds
                // or subtracts one.
                val allChoices = listOf(OffsetModelItems.createSingleAccountItem("single_account")) + choices

                // Add the horizontal margin to the first and last choices
                val removedMarginChoices = applyEdgeMargins(allChoices)

                holderChoices.setChoices(removedMarginChoices)
                // A duplicate holder takes precedence and shows the duplicate warning. Otherwise
                // two or more holders show the info warning, and zero or one holder shows only the
                // one-row choice layout.
                val item = if (accountHolders.any { it.isDuplicate }) {
                    // Warn about the duplicate account holders
                    listOf(holderChoices, duplicateWarningItem(accountHolders))
                } else if (accountHolders.size > 1) {
                    listOf(holderChoices, warningItem)
                } else {
                    listOf(applyChoiceLayout(holderChoices))
                }
                contentItems.value = item

                // The previously published holder is restored first. The default is applied only
                // if that restore selected nothing.
                selectJointHolder()
                selectDefaultHolder()

            }
        } else {
            // There is no account to proceed with
            showGenericErrorState(OffsetCommonLayoutViewModel.ErrorStateBackActionType.DISABLE_BACK)
        }
    }

    private fun duplicateWarningItem(accountHolders: List<AccountHolder>): ListModelItem {
        // Each duplicate holder is reduced to the text before the first space, or the whole name
        // if there is none, and repeats are dropped. For example, "Ann Lee" and "Ann Wu" give
        // "Ann", while "Ann Lee" and "Bob Lee" give "Ann and Bob".
        val nameDuplicates = accountHolders.filter { it.isDuplicate }.map { applicant ->
            val fullName = applicant.name
            fullName.substringBefore(" ")
        }.distinct()

        // Reached only when at least one holder is flagged duplicate, so the filtered list is
        // non-empty here.
        if (nameDuplicates.isNullOrEmpty()) {
            throw AppException("firstNameList should not be null or empty")
        }
        val firstNames = nameDuplicates.joinToString(" and ")

        // The format string receives the joined first names as its first argument and the literal
        // "They" as its second.
        val message = java.lang.String.format(stringProvider.getResourceString(OffersR.string.offset_account_holder_warning_duplicate_macs), firstNames, "They")

        return OffsetModelItems.createWarningItem(R.drawable.ic_one_ui_status_warning_16, message)
    }

    private fun showHolderSelectionHeader() {
        headerItems.value = listOfNotNull(OffsetModelItems.createProgressTrackerForStep(OffsetApplicationStep.SELECT_ACCOUNT_HOLDER),
                OffsetModelItems.createHeader(stringProvider.getResourceString(OffersR.string.offset_account_holder_select_header)))
        // The buttons are published along with the header, so they appear only once a holder list
        // exists.
        buttonItems.value = buttons
    }

    private fun selectDefaultHolder() {
        // Falls back to choice index 1, the first holder. With an empty holder list there is no
        // index 1, and nothing is selected.
        if (holderChoices.selectedIndexes.isEmpty()) {
            (holderChoices.children.getOrNull(1) as? SelectableItem)?.select(true)
        }
    }

    private fun selectJointHolder() {
        val selectedJointAccount = offsetApplicationViewModel.requireDetails().jointAccountHolder
        if (selectedJointAccount != null) {
            // Matches by AccountHolder equality, and adds one to skip the single-account choice.
            // If the saved holder is no longer in the list, nothing is selected.
            val foundAtIndex = accountHolders.indexOf(selectedJointAccount.accountHolder)
            if (foundAtIndex >= 0) {
                holderChoices.children.getOrNull(foundAtIndex + 1)?.let {
                    (it as? SelectableItem)?.select(true)
                }
            }
        }
    }

    private fun createHolderItem(holder: AccountHolder): BaseSelectableModelItem {
        return OffsetModelItems.createAccountBalloonItem(holder.name, holder.name)
                .apply {
                    // The holder's name is used as both the displayed label and the item id.
                    id = holder.name
                }
    }

    /**
     * Applies the start margin to the first item and the end margin to the last item of the list
     */
    private fun <T : BaseModelItem> applyEdgeMargins(list: List<T>): List<T> {
        // The start and end margins go on the list's outer items only. A one-element list gets
        // both, and an empty list is returned unchanged.
        list.firstOrNull()?.updateLayoutParams {
            leftMarginResId = R.dimen.activity_horizontal_margin_large
        }
        list.lastOrNull()?.updateLayoutParams {
            rightMarginResId = R.dimen.activity_horizontal_margin_large
        }
        return list
    }
    //endregion private methods
}

/*
 * Base view model for term deposit flow steps that turns a FlowStep into the items a step screen
 * shows. updateStepItems publishes a progress tracker, a header and a sub-header, dropping each
 * one the step has no value for. updateBottomButtons publishes a primary button and, for the tax
 * step, a secondary skip button, and remembers the first button as primaryBtn. Texts come from
 * stringProvider, and clicks go to the ButtonClickListener passed in. refreshContent defaults to
 * exitApplication and is open for subclasses.
 */
package app.termdeposit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import analytics.AnalyticsTracker

import app.termdeposit.flow.FlowStep

import au.com.afg.R
import au.com.afg.offers.R as OffersR
import au.com.valrevan.modelitem.ButtonModelItem
import au.com.valrevan.modelitem.ProgressTrackerModelItem
import au.com.valrevan.modelitem.TextModelItem
import au.com.valrevan.modelitem.core.BaseClickableModelItem
import au.com.valrevan.modelitem.core.BaseModelItem
import au.com.valrevan.modelitem.core.ModelItemRenderer

import app.util.ResourceProvider

import io.reactivex.Scheduler

import javax.inject.Inject

open class TermDepositStepViewModel @Inject constructor(
    private val uiScheduler: Scheduler,
    analytics: AnalyticsTracker,
    private val stringProvider: ResourceProvider
) : ErrorViewModel(
    uiScheduler,
    analytics,
    stringProvider
) {

    /**
     * Tracker, header and sub-header for the current step, in that order; written only by
     * updateStepItems.
     */
    private val mutableStepItems = MutableLiveData<List<BaseModelItem>>()
    val stepItems: LiveData<List<BaseModelItem>> = mutableStepItems

    /**
     * Zero to two buttons, primary first; written only by updateBottomButtons.
     */
    private val mutableBottomButtons = MutableLiveData<List<BaseModelItem>>()
    val bottomButtons: LiveData<List<BaseModelItem>> = mutableBottomButtons

    private lateinit var bottomButtonItems: List<ButtonModelItem>

    /**
     * Holds the first button built by the latest updateBottomButtons call that produced any
     * button; it stays unset until then.
     */
    lateinit var primaryBtn: ButtonModelItem

    companion object {
        /**
         * Forwards the button item itself, not the clicked item, to the listener.
         */
        private fun onButtonClick(
            modelItemCta: ButtonClickListener,
            clickedItem: BaseClickableModelItem,
            buttonItem: ButtonModelItem
        ) {
            modelItemCta.onButtonClicked(buttonItem)
        }
    }

    /**
     * Builds a two-slot array, primary then secondary, leaving a slot null when its text is null;
     * filterNotNull then drops the empty slots. Example: TAX_DETAILS fills both slots, so the
     * secondary's top margin drops from large to small and the primary keeps its already small
     * bottom margin. EXPLORE_OPTIONS fills only the primary slot, which keeps its default margins.
     */
    private fun createBottomButtons(
        primaryButtonText: String?,
        secondaryButtonText: String?,
        modelItemCallToAction: ButtonClickListener
    ) = arrayOf(
        primaryButtonText?.let {
            createTermDepositButton(
                true,
                primaryButtonText,
                modelItemCallToAction
            )
        },
        secondaryButtonText?.let {
            createTermDepositButton(
                false,
                secondaryButtonText,
                modelItemCallToAction
            )
        }
    ).apply {
        // Two stacked buttons share a smaller gap between them
        if (first() != null && this[1] != null) {
            first()?.layoutParams = first()?.layoutParams?.copy(
                bottomMarginResId = R.dimen.activity_horizontal_margin_small
            )
            this[1]?.layoutParams = this[1]?.layoutParams?.copy(
                topMarginResId = R.dimen.activity_horizontal_margin_small
            )
        }
    }.filterNotNull()

    /**
     * The id and renderType differ only by isPrimary. Every button starts with large left, right
     * and top margins and a small bottom margin.
     */
    private fun createTermDepositButton(
        isPrimary: Boolean,
        buttonText: String,
        modelItemCallToAction: ButtonClickListener
    ) = ButtonModelItem().apply {
        id =
            if (isPrimary) "id_term_deposit_button_primary" else "id_term_deposit_button_secondary"
        renderType = if (isPrimary) "button_primary" else "button_secondary"
        setText(buttonText)
        addOnClickListener {
            onButtonClick(modelItemCallToAction, it, this)
        }
        layoutParams = ModelItemRenderer.RenderLayoutParams(
            leftMarginResId = R.dimen.activity_horizontal_margin_large,
            rightMarginResId = R.dimen.activity_horizontal_margin_large,
            topMarginResId = R.dimen.activity_horizontal_margin_large,
            bottomMarginResId = R.dimen.activity_horizontal_margin_small
        )
    }

    /**
     * Returns null when the step has no header text, and updateStepItems then leaves the header
     * out.
     */
    private fun createHeaderItem(flowStep: FlowStep): TextModelItem? {
        val headerText = getHeaderText(flowStep)
        return headerText?.let {
            TextModelItem().apply {
                id = "id_term_deposit_header"
                style = TextModelItem.headerStyle()
                text = headerText
                updateLayoutParams {
                    leftMarginResId = R.dimen.activity_horizontal_margin_large
                    topMarginResId = R.dimen.activity_vertical_margin
                    rightMarginResId = R.dimen.activity_horizontal_margin_large
                }
            }
        }
    }

    private fun getHeaderText(flowStep: FlowStep) = when (flowStep) {
        FlowStep.EXPLORE_OPTIONS -> stringProvider.getResourceString(OffersR.string.td_explore_your_options_header)
        FlowStep.SELECT_ACCOUNT -> stringProvider.getResourceString(OffersR.string.td_account_details_header)
        FlowStep.TAX_DETAILS -> stringProvider.getResourceString(OffersR.string.td_tax_details_header)
        FlowStep.INTEREST_AND_MATURITY -> stringProvider.getResourceString(OffersR.string.td_interest_options_header)
        else -> null
    }

    /**
     * The four input steps share the "next" label. OPEN_ACCOUNT and APPLICATION_PENDING get their
     * own labels, and any other step gets no primary button.
     */
    private fun getPrimaryButtonText(flowStep: FlowStep) = when (flowStep) {
        FlowStep.EXPLORE_OPTIONS, FlowStep.SELECT_ACCOUNT, FlowStep.TAX_DETAILS, FlowStep.INTEREST_AND_MATURITY -> stringProvider.getResourceString(
            R.string.next
        )
        FlowStep.OPEN_ACCOUNT -> stringProvider.getResourceString(R.string.open_account_open)
        FlowStep.APPLICATION_PENDING -> stringProvider.getResourceString(R.string.btn_go_to_accounts)
        else -> null
    }

    open fun refreshContent() {
        exitApplication()
    }

    /**
     * Every tracker has three total steps. Exploring is step 1, the three detail steps share step
     * 2, and opening the account is step 3. Other steps, such as APPLICATION_PENDING, get no
     * tracker.
     */
    private fun createProgressTracker(flowStep: FlowStep) = when (flowStep) {
        FlowStep.EXPLORE_OPTIONS -> ProgressTrackerModelItem().apply {
            totalSteps = 3
            currentStep = 1
            icon = R.drawable.ic_one_ui_account_details_24
        }
        FlowStep.SELECT_ACCOUNT, FlowStep.TAX_DETAILS, FlowStep.INTEREST_AND_MATURITY -> ProgressTrackerModelItem().apply {
            totalSteps = 3
            currentStep = 2
            icon = R.drawable.ic_one_ui_task_center_24
        }
        FlowStep.OPEN_ACCOUNT -> ProgressTrackerModelItem().apply {
            totalSteps = 3
            currentStep = 3
            icon = R.drawable.ic_one_ui_send_32
        }
        else -> null
    }

    /**
     * Only TAX_DETAILS gets a secondary button.
     */
    private fun getSkipButtonText(flowStep: FlowStep) = when (flowStep) {
        FlowStep.TAX_DETAILS -> stringProvider.getResourceString(
            OffersR.string.td_tax_skip_for_now
        )
        else -> null
    }

    /**
     * Builds fresh buttons on each call. primaryBtn is reassigned only when at least one button
     * exists, so a step without button text keeps the previous step's primaryBtn while publishing
     * an empty list.
     */
    fun updateBottomButtons(flowStep: FlowStep, modelItemCallToAction: ButtonClickListener) {
        bottomButtonItems = createBottomButtons(
            getPrimaryButtonText(flowStep),
            getSkipButtonText(flowStep),
            modelItemCallToAction
        )
        bottomButtonItems.firstOrNull()?.let { primaryBtn = it }
        mutableBottomButtons.setValue(bottomButtonItems)
    }

    /**
     * Returns null when the step has no sub-header text, and the item is then omitted.
     */
    private fun createSubHeaderItem(flowStep: FlowStep): TextModelItem? {
        val subHeaderText = getSubHeaderText(flowStep)
        return subHeaderText?.let {
            TextModelItem().apply {
                id = "id_term_deposit_sub_header"
                style = TextModelItem.subHeaderStyle()
                text = subHeaderText
                updateLayoutParams {
                    leftMarginResId = R.dimen.activity_horizontal_margin_large
                    topMarginResId = R.dimen.activity_vertical_margin
                    rightMarginResId = R.dimen.activity_horizontal_margin_large
                }
            }
        }
    }

    /**
     * Only the three detail steps have a sub-header; the interest step reuses its description
     * string here.
     */
    private fun getSubHeaderText(flowStep: FlowStep) = when (flowStep) {
        FlowStep.SELECT_ACCOUNT -> stringProvider.getResourceString(
            OffersR.string.td_account_details_subheader
        )
        FlowStep.TAX_DETAILS -> stringProvider.getResourceString(
            OffersR.string.td_tax_details_subheader
        )
        FlowStep.INTEREST_AND_MATURITY -> stringProvider.getResourceString(
            OffersR.string.td_interest_options_description
        )
        else -> null
    }

    /**
     * listOfNotNull drops missing parts. For example, OPEN_ACCOUNT yields just the tracker, and
     * APPLICATION_PENDING yields an empty list.
     */
    fun updateStepItems(flowStep: FlowStep) {
        mutableStepItems.setValue(
            listOfNotNull(
                createProgressTracker(flowStep),
                createHeaderItem(flowStep),
                createSubHeaderItem(flowStep)
            )
        )
    }
}

/*
 * Confirms a joint offset application by listing the selected home loan account and both account
 * holders' names, all read from the shared offsetApplicationViewModel details. Content, header and
 * footer are each exposed as a LiveData holding a fixed list that is built on each call. The Next
 * button fetches eligible addresses for the linked account, observes the result on the UI
 * scheduler, stores the addresses in the shared details and reloads the steps. Cancel finishes the
 * application. Missing details or a failed fetch lead to the generic error state.
 */
package app.offset

import analytics.AnalyticsTracker
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.AppException
import app.modelitem.ModelItemCallToAction
import app.modelitem.OffsetModelItems
import app.mortgage.toMortgageAccountModelItem
import app.offset2.OffsetApplicationService
import app.util.ResourceProvider
import au.com.afg.offers.R
import au.com.afg.R as CoreR
import au.com.valrevan.banking.offset.model.updateEligibleAddresses
import au.com.valrevan.modelitem.ListModelItem
import au.com.valrevan.modelitem.TextModelItem
import au.com.valrevan.modelitem.core.BaseModelItem
import javax.inject.Inject
import log.logError
import offset.OffsetApplicationFlowCancelEvent
import offset.OffsetApplicationStartEvent
import offset.flow.OffsetApplicationStep
import io.reactivex.Scheduler

class JointApplicantConfirmPage @Inject constructor(
    private val analytics: AnalyticsTracker,
    private val uiScheduler: Scheduler,
    private val offsetApplicationInteractor: OffsetApplicationService,
    private val stringProvider: ResourceProvider
) : OffsetCommonLayoutViewModel(stringProvider, analytics) {

    override fun onViewReady() {
        super.onViewReady()
        // The start event is tracked with false, the same flag the cancel event below passes on
        // this page.
        analytics.trackEvent(OffsetApplicationStartEvent(false))
    }

    /**
     * Builds five items in order: linked-account header, account row, account-holders header,
     * primary name, joint name. If any of the three required values is null, an AppException is
     * thrown; it lands in the catch below, as does anything requireDetails throws.
     */
    override fun getContentItems(): LiveData<List<BaseModelItem>> =
        try {
            val selectedMortgageAccount = offsetApplicationViewModel.requireDetails().selectedHomeLoanAccount
            if (selectedMortgageAccount == null) {
                throw AppException("Cannot find linked mortgage account")
            }

            val primaryApplicantName = offsetApplicationViewModel.requireDetails().primaryAccountHolder?.accountHolder?.name
            if (primaryApplicantName == null) {
                throw AppException("Cannot find primary applicant name")
            }

            val jointApplicantName = offsetApplicationViewModel.requireDetails().jointAccountHolder?.accountHolder?.name
            if (jointApplicantName == null) {
                throw AppException("Cannot find joint applicant name")
            }

            MutableLiveData<List<BaseModelItem>>(
                listOf(
                    createHeaderItem(R.string.offset_confirm_application_header_linked_account),
                    selectedMortgageAccount.toMortgageAccountModelItem()
                        .apply {
                            // The account row is shown for display only here, so selection is
                            // turned off.
                            isSelectable = false
                        },
                    createHeaderItem(R.string.offset_confirm_application_header_account_holders),
                    createNameItem(primaryApplicantName),
                    createNameItem(jointApplicantName)
                )
            )
        } catch (e: Throwable) {
            // On failure the error is logged, the page shows the generic error with a
            // back-to-previous-page action, and an empty list is returned so observers still
            // receive a value.
            e.logError(JointApplicantConfirmPage::class.java.simpleName, analytics = analytics)
            showGenericErrorState(ErrorStateBackActionType.BACK_TO_PREVIOUS_PAGE)
            MutableLiveData<List<BaseModelItem>>(emptyList())
        }

    /**
     * Next starts the address load. Cancel finishes the application first and records the cancel
     * event after that.
     */
    override fun getHeaderItems(): LiveData<List<BaseModelItem>> =
        MutableLiveData<List<BaseModelItem>>(
            OffsetModelItems.createCtaButtonPair(
                primaryCta = ModelItemCallToAction(stringProvider.getResourceString(R.string.button_next)) {
                    loadEligibleAddresses()
                },
                secondaryCta = ModelItemCallToAction(stringProvider.getResourceString(R.string.button_cancel)) {
                    finishApplication()
                    analytics.trackEvent(OffsetApplicationFlowCancelEvent(false))
                }
            )
        )

    /**
     * listOfNotNull drops a null progress tracker, which leaves an empty footer rather than a list
     * holding a null entry.
     */
    override fun getFooterItems(): LiveData<List<BaseModelItem>> =
        MutableLiveData<List<BaseModelItem>>(
            listOfNotNull(
                OffsetModelItems.createProgressTrackerForStep(
                    OffsetApplicationStep.JOINT_APPLICANT_CONFIRM_APPLICATION
                )
            )
        )

    private fun loadEligibleAddresses() {
        // Without a selected home loan account id, the method shows the generic error and returns
        // before any request is made.
        val linkedAccountId = offsetApplicationViewModel.requireDetails().selectedHomeLoanAccount?.accountId ?: return showGenericErrorState()
        // A failed request offers a try-again action that reruns this same method, so the account
        // id is read fresh on each attempt.
        offsetApplicationInteractor.getEligibleAddresses(linkedAccountId)
            .observeOn(uiScheduler)
            .subscribeSingle(
                analytics,
                onError = {
                    showGenericErrorState(tryAgainActionListener = ::loadEligibleAddresses)
                }
            ) { eligibleAddresses ->
                val offsetApplicationDetails = offsetApplicationViewModel.requireDetails()
                // The details are read again when the result arrives and replaced with
                // updateEligibleAddresses' result. This is published before refreshPage reloads
                // the steps, so the reload happens after the addresses are stored.
                offsetApplicationViewModel.publishDetails(
                    offsetApplicationDetails.updateEligibleAddresses(eligibleAddresses)
                )
                refreshPage()
            }
    }

    /**
     * Sub-header text with large left, top and right margins and a regular bottom margin.
     */
    private fun createHeaderItem(@StringRes stringId: Int): BaseModelItem = TextModelItem()
        .apply {
            style = TextModelItem.subHeaderStyle()
            text = stringProvider.getResourceString(stringId)
            updateLayoutParams {
                leftMarginResId = CoreR.dimen.activity_horizontal_margin_large
                topMarginResId = CoreR.dimen.activity_horizontal_margin_large
                rightMarginResId = CoreR.dimen.activity_horizontal_margin_large
                bottomMarginResId = CoreR.dimen.activity_horizontal_margin
            }
        }

    /**
     * Wraps the name in a non-selectable list item. The inner text gets large side margins inside
     * the outer item's regular side margins, so each name sits further in than its container edge.
     */
    private fun createNameItem(name: String): BaseModelItem = ListModelItem(
        TextModelItem(name).apply {
            updateLayoutParams {
                leftMarginResId = CoreR.dimen.activity_horizontal_margin_large
                topMarginResId = CoreR.dimen.activity_horizontal_margin
                rightMarginResId = CoreR.dimen.activity_horizontal_margin_large
                bottomMarginResId = CoreR.dimen.activity_horizontal_margin
            }
        }
    ).apply {
        renderType = "offset_selectable_list"
        isSelectable = false
        updateLayoutParams {
            leftMarginResId = CoreR.dimen.activity_horizontal_margin
            rightMarginResId = CoreR.dimen.activity_horizontal_margin
        }
    }
}

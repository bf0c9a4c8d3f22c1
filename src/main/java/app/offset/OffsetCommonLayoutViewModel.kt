/*
 * Holds the shared state for Offset application pages: a loading flag, the current error-state
 * item, a stream of MFA results, MFA action results, and a queue of view actions shown one at a
 * time. Each mutable holder is private and exposed only through a read-only LiveData or a hidden
 * Observable, so only this class and its subclasses can change it. View actions go through
 * enqueueViewAction, which shows one if none is current and queues the rest;
 * handleViewActionResult then moves to the next. Error states are built by ErrorStateFactory, and
 * isBackAllowed asks the shown error item first before falling back to the base page.
 */
package app.offset

import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsTracker
import app.common.AppException
import app.util.ResourceProvider
import au.com.afg.offers.R
import au.com.valrevan.modelitem.ErrorStateCallToAction
import au.com.valrevan.modelitem.ErrorStateFactory
import au.com.valrevan.modelitem.ErrorStateModelItem
import au.com.valrevan.modelitem.RichTextModelItem
import au.com.valrevan.modelitem.RichTextModelItem.ClickableSpanItem
import au.com.valrevan.modelitem.core.BaseModelItem
import au.com.valrevan.modelitem.core.OnBackPressedListener
import au.com.valrevan.modelitem.core.fromAttributeId
import offset.OffsetErrorGenericEvent
import offset.OffsetErrorIneligibilityEvent
import option.None
import option.Option
import option.option
import io.reactivex.Observable
import java.io.Serializable
import java.util.LinkedList
import java.util.Queue
import javax.inject.Inject

/**
 * Model view class with shared logic for Offset application pages
 */
open class OffsetCommonLayoutViewModel @Inject constructor(
    private val stringProvider: ResourceProvider,
    private val analytics: AnalyticsTracker
) :
    OffsetApplicationBasePage() {

    private val loadingState = MutableLiveData(false)
    private val loadingStateData: LiveData<Boolean> = loadingState
    /**
     * postResult is the only emitter; subclasses read the hidden view through getMfaResults, so
     * they can observe results but not push new ones.
     */
    private val mfaResultBehavior: reactive.subject.BehaviorSubject<Option<Serializable>> = reactive.subject.BehaviorSubject.create()
    private val mfaResults = mfaResultBehavior.hide()
    private val actionResults: MutableLiveData<Option<MfaAction>> = MutableLiveData()
    private val actionResultsLive: LiveData<Option<MfaAction>> = actionResults
    private val viewActionResultBehavior: reactive.subject.BehaviorSubject<Option<Serializable>> = reactive.subject.BehaviorSubject.create()
    private val viewActionResults = viewActionResultBehavior.hide()
    /**
     * Holds the view action currently shown; while it is empty, enqueueViewAction puts a new
     * action here directly instead of queueing it.
     */
    private val viewActionsState: MutableLiveData<Option<ViewAction>> = MutableLiveData()
    private val viewActionsLive: LiveData<Option<ViewAction>> = viewActionsState
    /**
     * Starts as None, so observers see "no error" until one of the showErrorState overloads sets
     * an item.
     */
    private val errorStateSource: MutableLiveData<Option<BaseModelItem>> = MutableLiveData(None)
    private val errorStateLive: LiveData<Option<BaseModelItem>> = errorStateSource
    /**
     * FIFO queue of actions that arrived while another was current; handleViewActionResult polls
     * it to pick the next one.
     */
    private val pendingViewActions: Queue<ViewAction> = LinkedList()

    /**
     * If the shown error item is an OnBackPressedListener and its onBackPressed gives a non-null
     * Boolean, that value is the answer; with no error or no listener result, the base page
     * decides.
     */
    override fun isBackAllowed(): Boolean {
        errorStateLive.value?.get()?.let { itItem ->
            (itItem as? OnBackPressedListener)?.onBackPressed()?.let {
                return it
            }
        }
        return super.isBackAllowed()
    }

    fun getLoadingState(): LiveData<Boolean> {
        return loadingStateData
    }

    protected fun getMfaResults(): Observable<Option<Serializable>> {
        return mfaResults
    }

    fun getErrorState(): LiveData<Option<BaseModelItem>> {
        return errorStateLive
    }

    /**
     * The base version returns a new, empty LiveData whose value is null, so hasContentItems is
     * false unless a subclass overrides this.
     */
    open fun getContentItems(): LiveData<List<BaseModelItem>> {
        return MutableLiveData()
    }

    open fun getHeaderItems(): LiveData<List<BaseModelItem>> {
        return MutableLiveData()
    }

    open fun getFooterItems(): LiveData<List<BaseModelItem>> {
        return MutableLiveData()
    }

    open fun onViewReady() {

    }

    /**
     * Resubmits the current step through the base page, so a refresh repeats the last submission.
     */
    open fun onRefresh() {
        submitCurrentStep()
    }

    protected fun clearErrorState() {
        errorStateSource.setValue(None)
    }

    /**
     * Checks only that a value was ever set, so an empty list still counts as having content.
     */
    protected fun hasContentItems(): Boolean {
        return getContentItems().value != null
    }

    protected fun getActionResults(): MutableLiveData<Option<MfaAction>> {
        return actionResults
    }

    fun getActionResultsLive(): LiveData<Option<MfaAction>> {
        return actionResultsLive
    }

    /**
     * A ResetAction first clears the MFA action results and is then emitted like any other result,
     * wrapped with option().
     */
    fun postResult(data: Serializable?) {
        if (data is ResetAction) {
            actionResults.setValue(None)
        }
        mfaResultBehavior.onNext(option(data))
    }

    fun getViewActions(): LiveData<Option<ViewAction>> {
        return viewActionsLive
    }

    fun hideLoading() {
        loadingState.setValue(false)
    }

    /**
     * Only the current action is marked, and only when the ids match; an id for a queued or
     * unknown action is ignored, and the queue does not advance.
     */
    fun completeViewAction(viewActionId: Int) {
        viewActionsState.getValue()?.get()?.let { viewAction ->
            if (viewActionId == viewAction.getViewActionId()) {
                viewAction.setCompleted(true)
            }
        }
    }

    /**
     * A result whose id does not match the current action is dropped.
     */
    fun handleViewActionResult(viewActionId: Int, result: Serializable?) {
        viewActionsState.getValue()?.get()?.let { viewAction ->
            if (viewActionId == viewAction.getViewActionId()) {
                // The next pending action becomes current before the handler runs, so any action
                // the handler enqueues lines up behind those already waiting. For example, with A
                // current and B queued, a result for A makes B current, and a new C is queued
                // after B.
                viewActionsState.setValue(option(pendingViewActions.poll()))
                // UnknownViewAction is logged as an exception but is still passed to the handler.
                if (result is UnknownViewAction) {
                    analytics.logException(result)
                }
                viewAction.getResultHandler()?.onResult(result)
            }
        }
    }

    /**
     * Wraps the lambda in an OffsetResultListener and uses the same id as the request code, so
     * handleViewActionResult can match the result back to it.
     */
    protected fun startViewAction(
        viewActionId: Int,
        resultHandler: (Serializable?) -> Unit
    ) {
        enqueueViewAction(
            ViewAction.ResultViewAction(viewActionId, OffsetResultListener(resultHandler))
        )
    }

    protected fun enqueueViewAction(viewAction: ViewAction) {
        if (viewActionsState.getValue()?.get() == null) {
            viewActionsState.setValue(option(viewAction))
        } else {
            pendingViewActions.add(viewAction)
        }
    }

    /**
     * Decides the outcome of a back press on a generic error. DISMISS_ERROR_STATE clears the error
     * and returns true. DISABLE_BACK leaves the error shown and returns true.
     * BACK_TO_PREVIOUS_PAGE clears the error, runs the listener and returns false. isBackAllowed
     * passes the returned value on.
     */
    private fun backPressedAction(
        backActiontype: ErrorStateBackActionType,
        backToAccountsActionListener: (() -> Unit)?,
        item: ErrorStateModelItem?
    ): Boolean {
        if (backActiontype == ErrorStateBackActionType.DISMISS_ERROR_STATE) {
            clearErrorState()
        } else if (backActiontype == ErrorStateBackActionType.BACK_TO_PREVIOUS_PAGE) {
            clearErrorState()
            backToAccountsActionListener?.let { it() }
        }

        return backActiontype != ErrorStateBackActionType.BACK_TO_PREVIOUS_PAGE
    }

    /**
     * The back-to-accounts button always goes to the dashboard first and then runs the caller's
     * optional extra action.
     */
    private fun backToAccountsAction(
        backAlternativeAction: (() -> Unit)?,
        item: ErrorStateModelItem?
    ) {
        // return to dashboard
        goToDashboard()
        // perform an alternative action based on usage
        backAlternativeAction?.let { it() }
    }

    /**
     * Default back handling for both showErrorState overloads: it hides the error and lets
     * isBackAllowed report true.
     */
    private fun defaultErrorStateOnBackPressedAction(item: ErrorStateModelItem?): Boolean {
        clearErrorState()
        return true
    }

    /**
     * Used to display an error state
     * @param stateId id for the error state
     * @param icon optional drawable to use
     * @param header optional header text
     * @param contentItem content item to display in the error state
     */
    protected fun showErrorState(
        stateId: String = "error_state_generic",
        @DrawableRes icon: Int? = au.com.afg.R.drawable.ic_one_ui_status_error_64,
        header: CharSequence? = stringProvider.getResourceString(R.string.error_generic),
        contentItem: BaseModelItem,
        firstUsableCTA: ErrorStateCallToAction? = null,
        secondaryCTA: ErrorStateCallToAction? = null,
        onBackPressedListener: ((ErrorStateModelItem) -> Boolean)? = this::defaultErrorStateOnBackPressedAction
    ) {
        // This overload takes a ready-made content item, while the next one takes plain body text;
        // both replace any error already shown.
        errorStateSource.setValue(
            option(
                ErrorStateFactory.createErrorState(
                    stateId,
                    icon,
                    header,
                    contentItem,
                    firstUsableCTA,
                    secondaryCTA,
                    onBackPressedListener
                )
            )
        )
    }

    protected fun showErrorState(
        stateId: String = "error_state_generic",
        @DrawableRes icon: Int? = au.com.afg.R.drawable.ic_one_ui_status_error_64,
        header: CharSequence? = stringProvider.getResourceString(R.string.error_generic),
        body: CharSequence? = null,
        firstUsableCTA: ErrorStateCallToAction? = null,
        secondaryCTA: ErrorStateCallToAction? = null,
        onBackPressedListener: ((ErrorStateModelItem) -> Boolean)? = this::defaultErrorStateOnBackPressedAction
    ) {
        // Same defaults as the content-item overload, but the body is plain text and may be null.
        errorStateSource.setValue(
            option(
                ErrorStateFactory.createErrorStateWithText(
                    stateId,
                    icon,
                    header,
                    body,
                    firstUsableCTA,
                    secondaryCTA,
                    onBackPressedListener
                )
            )
        )
    }

    /**
     * Used to display a generic error state for Offset
     * @param backActiontype defines the back pressed action
     * @param backToAccountsActionListener invoked when the user goes back to accounts, or presses back
     * with BACK_TO_PREVIOUS_PAGE
     * @param tryAgainActionListener when specified, a try again CTA is shown before the back to accounts CTA
     */
    protected fun showGenericErrorState(
        backActiontype: ErrorStateBackActionType = ErrorStateBackActionType.BACK_TO_PREVIOUS_PAGE,
        backToAccountsActionListener: (() -> Unit)? = null,
        tryAgainActionListener: (() -> Unit)? = null
    ) {
        // With a try-again listener, "try again" is the primary button and "back to accounts" the
        // secondary one. Without it, "back to accounts" becomes the primary and only button. Back
        // handling is the same in both cases.
        if (tryAgainActionListener != null) {
            showErrorState(
                header = stringProvider.getResourceString(R.string.error_generic),
                firstUsableCTA = ErrorStateCallToAction(
                    stringProvider.getResourceString(R.string.button_try_again),
                    {
                        tryAgainActionListener()
                    }
                ),
                secondaryCTA = ErrorStateCallToAction(
                    stringProvider.getResourceString(R.string.button_back_to_accounts),
                    { item ->
                        backToAccountsAction(backToAccountsActionListener, item)
                    }
                ),
                onBackPressedListener = { item ->
                    backPressedAction(
                        backActiontype,
                        backToAccountsActionListener,
                        item
                    )
                }
            )
        } else {
            showErrorState(
                header = stringProvider.getResourceString(R.string.error_generic),
                firstUsableCTA = ErrorStateCallToAction(
                    stringProvider.getResourceString(R.string.button_back_to_accounts),
                    { item ->
                        backToAccountsAction(backToAccountsActionListener, item)
                    }
                ),
                onBackPressedListener = { item ->
                    backPressedAction(
                        backActiontype,
                        backToAccountsActionListener,
                        item
                    )
                }
            )
        }
        // The analytics event is sent after the error is set and records whether the details
        // belong to the primary applicant.
        analytics.trackEvent(OffsetErrorGenericEvent(offsetApplicationViewModel.requireDetails().isPrimaryApplicant))
    }

    /**
     * Shows the ineligible-wealth-source error, whose body text has a clickable span that opens a
     * website. The back handler always returns true without clearing the error, so back presses
     * are reported as allowed while the error stays shown.
     */
    protected fun showWealthSourceIneligibleError() {
        showErrorState(
            header = stringProvider.getResourceString(R.string.offset_error_wealth_source_ineligible_title),
            contentItem = RichTextModelItem(
                stringProvider.getResourceString(R.string.offset_error_wealth_source_ineligible_body),
                fromAttributeId(au.com.afg.R.attr.textMediumSecondary)
            ).apply {
                addSpanItem(
                    ClickableSpanItem(
                        stringProvider.getResourceString(R.string.offset_error_ineligible_link_key)
                    ) {
                        ClickableSpanItem.ClickAction.OpenWebsite(
                            stringProvider.getResourceString(R.string.offset_error_ineligible_link)
                        )
                    }
                )
            },
            firstUsableCTA = ErrorStateCallToAction(
                stringProvider.getResourceString(R.string.button_back_to_accounts), {
                    goToDashboard()
                }
            ),
            onBackPressedListener = { true }
        )
        analytics.trackEvent(OffsetErrorIneligibilityEvent(offsetApplicationViewModel.requireDetails().isPrimaryApplicant))
    }

    fun showLoading() {
        loadingState.setValue(true)
    }

    /**
     * Chooses how backPressedAction treats a back press on the generic error state;
     * showGenericErrorState uses BACK_TO_PREVIOUS_PAGE by default.
     */
    enum class ErrorStateBackActionType {
        DISABLE_BACK,
        DISMISS_ERROR_STATE,
        BACK_TO_PREVIOUS_PAGE,
    }

    /**
     * The value type published through the MFA action results LiveData; postResult resets that
     * LiveData on a ResetAction.
     */
    data class MfaAction(val activityId: String, val mfaAction: String)

    /**
     * Only one action is current at a time; its id is what completeViewAction and
     * handleViewActionResult compare against, and its resultHandler receives the result.
     */
    sealed class ViewAction(
        private val viewActionId: Int,
        private var completed: Boolean = false,
        private val resultHandler: OffsetResultListener? = null
    ) {
        fun getViewActionId(): Int {
            return viewActionId
        }

        fun getResultHandler(): OffsetResultListener? {
            return resultHandler
        }

        fun setCompleted(completed: Boolean) {
            this.completed = completed
        }

        /**
         * The request code is also passed up as the view action id, so both getters return the
         * same number.
         */
        class ResultViewAction(private val requestCode: Int, resultHandler: OffsetResultListener) :
            ViewAction(requestCode, resultHandler = resultHandler) {
            fun getRequestCode(): Int {
                return requestCode
            }
        }
    }

    /**
     * Marker objects that travel as Serializable results: ResetAction through postResult and
     * UnknownViewAction through handleViewActionResult.
     */
    companion object ActionResult {
        object ResetAction : Serializable

        object UnknownViewAction : AppException("Unknown view action"), Serializable
    }
}

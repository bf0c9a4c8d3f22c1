/*
 * Publishes an optional error-state model item for the UI to observe, built through
 * ErrorStateFactory with generic defaults for icon, message and back handling. The generic variant
 * adds a retry button only when a retry callback is given, always offers a back-to-accounts button
 * that opens the dashboard, and records an analytics event each time it is shown. A back-action
 * type decides whether a back press clears the state and whether the caller's back callback runs.
 */
package app.termdeposit

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.ResourceProvider
import au.com.afg.offers.R
import au.com.valrevan.modelitem.ErrorStateCallToAction
import au.com.valrevan.modelitem.ErrorStateFactory
import au.com.valrevan.modelitem.ErrorStateModelItem
import au.com.valrevan.modelitem.core.BaseModelItem
import javax.inject.Inject
import option.None
import option.Option
import option.option
import io.reactivex.Scheduler
import tracking.ErrorGenericEvent

open class ErrorViewModel @Inject constructor(
        private val uiScheduler: Scheduler,
        private val analytics: AnalyticsTracker,
        private val stringProvider: ResourceProvider

) : BaseErrorViewModel() {

    enum class ErrorStateBackActionType {
        DISABLE_BACK,
        DISMISS_ERROR_STATE,
        BACK_TO_PREVIOUS_PAGE
    }

    /**
     * Starts as None so observers see no error until one is shown; clearing writes None back.
     */
    private val mutableErrorState = MutableLiveData<Option<BaseModelItem>>(None)

    val errorState: LiveData<Option<BaseModelItem>> = mutableErrorState


    /**
     * Every parameter has a default, so callers pass only what differs; the default back handler
     * clears the state and returns true.
     */
    protected fun showErrorState(
            stateId: String = "error_state_generic",
            drawableResId: Int? = au.com.afg.R.drawable.ic_one_ui_status_error_64,
            message: CharSequence = stringProvider.getResourceString(R.string.error_generic),
            subText: CharSequence? = null,
            primaryButton: ErrorStateCallToAction? = null,
            secondaryButton: ErrorStateCallToAction? = null,
            onBackPressed: (ErrorStateModelItem.() -> Boolean) = { defaultErrorStateOnBackPressedAction(this) }
    ) {
        mutableErrorState.setValue(option(
                ErrorStateFactory.createErrorStateWithText(
                        stateId,
                        drawableResId,
                        message,
                        subText,
                        primaryButton,
                        secondaryButton,
                        onBackPressed
                )
        ))
    }


    protected fun showGenericErrorState(
            backActionType: ErrorStateBackActionType = ErrorStateBackActionType.BACK_TO_PREVIOUS_PAGE,
            onBackAction: (() -> Unit)? = null,
            onRetry: (() -> Unit)? = null
    ) {
        // With onRetry, try again is the primary button and back to accounts the secondary;
        // without it, back to accounts is the only button and becomes primary.
        if (onRetry != null) {
            showErrorState(
                    stateId = "error_state_generic",
                    message = stringProvider.getResourceString(R.string.error_generic),
                    primaryButton = ErrorStateCallToAction(stringProvider.getResourceString(R.string.button_try_again)) { onRetry() },
                    secondaryButton = ErrorStateCallToAction(stringProvider.getResourceString(R.string.button_back_to_accounts)) { backToAccountsAction(onBackAction, it) },
                    onBackPressed = { backPressedAction(backActionType, onBackAction, this) }
            )
        } else {
            showErrorState(
                    stateId = "error_state_generic",
                    message = stringProvider.getResourceString(R.string.error_generic),
                    primaryButton = ErrorStateCallToAction(stringProvider.getResourceString(R.string.button_back_to_accounts)) { backToAccountsAction(onBackAction, it) },
                    onBackPressed = { backPressedAction(backActionType, onBackAction, this) }
            )
        }
        // Tracked after the state is set on both branches, with the flag fixed to true.
        analytics.trackEvent(ErrorGenericEvent(true))
    }

    /**
     * Example: DISMISS_ERROR_STATE clears the state and returns true; DISABLE_BACK leaves the
     * state shown and returns true; BACK_TO_PREVIOUS_PAGE clears it, runs onBackAction if present,
     * and is the only type that returns false.
     */
    private fun backPressedAction(
            backActionType: ErrorStateBackActionType,
            onBackAction: (() -> Unit)? = null,
            errorStateModel: ErrorStateModelItem
    ): Boolean {
        when (backActionType) {
            ErrorStateBackActionType.DISMISS_ERROR_STATE,
            ErrorStateBackActionType.BACK_TO_PREVIOUS_PAGE -> clearErrorState()
            else -> {}
        }

        if (backActionType == ErrorStateBackActionType.BACK_TO_PREVIOUS_PAGE)
            onBackAction?.invoke()

        return !(backActionType == ErrorStateBackActionType.BACK_TO_PREVIOUS_PAGE) // Disable back pressed
    }

    /**
     * Navigates to the dashboard first, then runs the optional callback; the error state is not
     * cleared here.
     */
    private fun backToAccountsAction(
            onBackAction: (() -> Unit)? = null,
            errorStateModel: ErrorStateModelItem
    ) {
        openDashboard()
        onBackAction?.invoke()
    }

    protected fun clearErrorState() {
        mutableErrorState.setValue(None)
    }

    private fun defaultErrorStateOnBackPressedAction(item: ErrorStateModelItem): Boolean {
        clearErrorState()
        return true
    }

}

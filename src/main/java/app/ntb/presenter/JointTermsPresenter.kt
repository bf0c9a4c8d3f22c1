/*
 * Presents the joint terms-and-conditions step: it loads the step's resources for display and, on
 * confirm, opens the next page while a progress bar is shown and the next button is disabled. A
 * failed resource load sets a loading-error flag that onRetryConfirm clears before loading again.
 * All changes go through updateState, which copies the whole PresenterState into the view's
 * UiState. The state is kept across recreation in the instance bundle.
 */
package app.ntb.presenter

import android.os.Bundle
import analytics.AnalyticsTracker
import app.analytics5.AnalyticsEvents
import app.bindings.OpenAccountView
import app.error.NtbServiceErrorHandlerImpl
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.StepResources
import au.com.valrevan.widget.ToastHelper
import flow.Step2
import java.io.Serializable
import io.reactivex.Scheduler

class JointTermsPresenter(
        private val analytics: AnalyticsTracker,
        private val uiScheduler: Scheduler,
        private val ntbServiceErrorHandlerImpl: NtbServiceErrorHandlerImpl,
        private val applicationResourceProvider: ApplicationResourceProvider
) : ConfirmPresenter() {

    private val defaultState = PresenterState()
    private var state: PresenterState = defaultState

    override fun onAttach(view: OpenAccountView) {
        super.onAttach(view)

        AnalyticsEvents.trackTransactionEvents(analytics, applicationResourceProvider.getLookupResult(view.stepInfo, KEY_JOINT_TERMS))

        // Renders the current state, which may have been restored from a bundle, right away
        // instead of waiting for the resources to arrive.
        updateState { state }

        loadStepResources(view.stepInfo)
    }

    override fun onConfirmSelected() {
        // The next button is disabled before the next page is opened, so the view can block a
        // second tap while the first navigation runs.
        showProgressBar()
        view?.let {
            AnalyticsEvents.trackEvent(analytics, applicationResourceProvider, EVENT_JOINT_TERMS_NEXT, view)
            // doFinally restores the progress bar and button whether navigation completes, fails
            // or is disposed; on failure errorHandler hides them too, which only renders the same
            // values again.
            subscribe(it.openNextPage().observeOn(uiScheduler)
                    .doFinally { hideProgressBar() },
                    analytics,
                    onError = ::errorHandler)
        }
    }

    override fun onRetryConfirm() {
        updateState {
            it.copy(
                    showLoadingError = false
            )
        }
        view?.let {
            loadStepResources(it.stepInfo)
        }
    }

    override fun onCancel() {
        view?.let {
            it.refresh()
        }
    }

    private fun loadStepResources(step: Step2) {
        subscribe(applicationResourceProvider.getStepResources(step)
                .observeOn(uiScheduler),
                analytics,
                onError = { retryAfterLoadFailure() }
        ) { resources ->
            updateState {
                // The image falls back to "default_image" when the texts map has no entry under
                // that key.
                it.copy(
                        openAccountImage = resources.texts["text_key_open_account_image"] ?: "default_image",
                        stepResources = resources
                )
            }
        }
    }

    private fun showProgressBar() {
        updateState {
            state.copy(
                    isProgressBarVisible = true,
                    enableNextButton = false
            )
        }
    }

    private fun hideProgressBar() {
        updateState {
            state.copy(
                    isProgressBarVisible = false,
                    enableNextButton = true
            )
        }
    }

    /**
     * Records the error through AnalyticsEvents and shows the loading-error state that
     * onRetryConfirm later clears.
     */
    private fun retryAfterLoadFailure() {
        with(AnalyticsEvents) { analytics.trackError(applicationResourceProvider) }
        updateState {
            it.copy(
                    showLoadingError = true
            )
        }
    }

    private fun errorHandler(throwable: Throwable) {
        hideProgressBar()
        view?.showSnackBarMessage(ntbServiceErrorHandlerImpl.getErrorMessage(throwable), ToastHelper.ToastType.ERROR)
    }

    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        super.restoreInstanceState(savedInstanceState)
        state = savedInstanceState?.getSerializable(KEY_SAVED_INSTANCE) as? PresenterState ?: state
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        outState.putSerializable(KEY_SAVED_INSTANCE, state)
    }

    /**
     * Replaces the state before rendering, so the state changes even while no view is attached and
     * is shown on the next render.
     */
    protected fun updateState(stateUpdate: (PresenterState) -> PresenterState) {
        state = stateUpdate(state)
        val uiState = OpenAccountView.UiState(
                isProgressBarVisible = state.isProgressBarVisible,
                enableNextButton = state.enableNextButton,
                showLoadingError = state.showLoadingError,
                openAccountImage = state.openAccountImage,
                stepResources = state.stepResources
        )
        view?.render(uiState)
    }

    companion object {
        private const val KEY_JOINT_TERMS = "joint_terms_and_conditions"
        private const val EVENT_JOINT_TERMS_NEXT = "joint_terms_and_conditions_next"
        private const val KEY_SAVED_INSTANCE = "saved_state"
    }

    /**
     * Defaults show no progress bar, an enabled next button and no error, with image and resources
     * null until the first load succeeds.
     */
    data class PresenterState(
            val isProgressBarVisible: Boolean = false,
            val enableNextButton: Boolean = true,
            val showLoadingError: Boolean = false,
            val openAccountImage: String? = null,
            val stepResources: StepResources? = null
    ) : Serializable
}

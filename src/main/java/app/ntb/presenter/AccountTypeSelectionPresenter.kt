/*
 * Drives the screen where the applicant picks a single or joint account. Every change to the
 * screen goes through updateState, which swaps in a new immutable PresenterState and renders it.
 * The state survives recreation through the saved-instance Bundle. Picking an account type writes
 * the joint type into the application's local state and then moves the view on to the next step.
 * Any failure in that chain turns on the loading error, and retry or confirm simply run the
 * selection again.
 */
package app.ntb.presenter

import android.os.Bundle
import accountopening.ApplicationStep
import analytics.AnalyticsTracker
import app.analytics5.AnalyticsEvents
import app.ntb.data.NtbRepository
import app.tax.JointSelectionView
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.repository.ntb.model.NtbLocalState
import io.reactivex.Scheduler
import java.io.Serializable

class AccountTypeSelectionPresenter(private val applicationId: String,
                                    private val uiScheduler : Scheduler,
                                    private val analytics: AnalyticsTracker,
                                    private val ntbRepository: NtbRepository,
                                    private val applicationResourceProvider: ApplicationResourceProvider
) : AccountTypeBasePresenter() {

    companion object {
        private const val SAVED_STATE = "saved_state"
    }

    /**
     * Holds the only copy of the screen state; a null jointSelected means no choice has been made
     * yet.
     */
    private var state: PresenterState = PresenterState()

    override fun onAttach(view: JointSelectionView) {
        super.onAttach(view)

        AnalyticsEvents.trackTransactionEvents(analytics, applicationResourceProvider
                .getLookupResult(view.stepInfo, "account_type_selection"))
        // Passing null keeps the state as it is and just renders it, so the view shows any
        // restored selection right after attaching.
        updateState(null)
    }

    override fun restoreInstanceState(bundle: Bundle?) {
        super.restoreInstanceState(bundle)
        // A saved value that is not a PresenterState is ignored, so the default state is kept.
        bundle?.getSerializable(SAVED_STATE)?.let { savedState ->
            if (savedState is PresenterState) {
                state = savedState
            }
        }
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        outState.putSerializable(SAVED_STATE, state)
    }

    private fun updateState(updater: ((PresenterState) -> PresenterState)?) {
        // The updater gets the current state and its result replaces it; the view is rendered
        // whatever the result, but only while a view is attached.
        state = updater?.invoke(state) ?: state
        view?.render(JointSelectionView.UiState(state.jointSelected,
                state.submittingApplication, state.showLoadingError))
    }

    override fun setJointSelected(jointSelected: Boolean) {
        updateState(PresenterState.SetJointSelectedUpdater(jointSelected))
    }

    override fun onAccountTypeSelected() {
        val view = view
        val jointSelected = state.jointSelected
        // Does nothing while detached or before a choice is made, so confirming with no selection
        // has no effect.
        if (view != null && jointSelected != null) {
            AnalyticsEvents.trackEvent(analytics, applicationResourceProvider, "account_type_select",
                    view, AnalyticsEvents.accountTypeParams(jointSelected))
            // The Joint path only records JOINT in local state and then continues through
            // view.getStepState(); each andThen waits for the step before it to complete.
            if (jointSelected) {
                ntbRepository.modifyLocalState(PresenterState.JointTypeMapper)
                        .ignoreElement()
                        .andThen(view.getStepState())
                        .observeOn(uiScheduler)
                        .subscribe(analytics, onError = { trackScreenView() })
            } else {
                // The Single path first deletes the draft for this applicationId, then records
                // SINGLE, then opens the submit-application step; a failure at any stage skips the
                // rest and calls trackScreenView.
                ntbRepository.deleteDraft(applicationId)
                        .andThen(ntbRepository.modifyLocalState(PresenterState.SingleTypeMapper).ignoreElement())
                        .andThen(view.getStepView(ApplicationStep.SUBMIT_APPLICATION))
                        .observeOn(uiScheduler)
                        .subscribe(analytics, onError = { trackScreenView() })
            }
        }
    }


    /**
     * Confirm and retry both run the full selection again, so a retried single selection deletes
     * the draft again.
     */
    override fun onConfirm() {
        onAccountTypeSelected()
    }

    // Tracks the failure and shows the loading error state
    private fun trackScreenView() {
        // AnalyticsEvents is the receiver here so that its trackError extension can be called on
        // the tracker.
        with(AnalyticsEvents) { analytics.trackError(applicationResourceProvider) }
        updateState(PresenterState.SubmittingUpdater)
    }

    override fun onRetry() {
        onAccountTypeSelected()
    }

    /**
     * Must stay Serializable because saveInstanceState puts the whole object in the Bundle.
     */
    data class PresenterState(val jointSelected: Boolean? = null,
                              val submittingApplication: Boolean = false,
                              val showLoadingError: Boolean = false
    ) : Serializable {

        /**
         * Sets only showLoadingError to true and keeps the other fields; the shown code never sets
         * it back to false.
         */
        object SubmittingUpdater : (PresenterState) -> PresenterState {
            override fun invoke(state: PresenterState): PresenterState {
                return state.copy(showLoadingError = true)
            }
        }

        class SetJointSelectedUpdater(private val jointSelected: Boolean) : (PresenterState) -> PresenterState {
            override fun invoke(state: PresenterState): PresenterState {
                return state.copy(jointSelected = jointSelected)
            }
        }

        /**
         * These mappers are passed to modifyLocalState and change only jointType in the stored
         * application state.
         */
        object JointTypeMapper : (NtbLocalState) -> NtbLocalState {
            override fun invoke(localState: NtbLocalState): NtbLocalState {
                return localState.copy(jointType = NtbLocalState.JointType.JOINT)
            }
        }

        object SingleTypeMapper : (NtbLocalState) -> NtbLocalState {
            override fun invoke(localState: NtbLocalState): NtbLocalState {
                return localState.copy(jointType = NtbLocalState.JointType.SINGLE)
            }
        }
    }
}

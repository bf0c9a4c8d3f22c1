/*
 * Drives the screen where the user says whether the second joint applicant is an existing
 * customer. On attach it tracks an analytics event and subscribes to the repository's local state,
 * mapping its joint type to a CustomerType that seeds the screen. Submit and cancel set the status
 * to MAC_CUSTOMER or NOT_MAC_CUSTOMER and then pass it to setJointType before the next page opens.
 * Every change goes through updateState, and the state is kept across recreation in the
 * instance-state bundle.
 */
package app.ntb.presenter

import android.os.Bundle
import analytics.AnalyticsTracker
import app.analytics5.AnalyticsEvents
import app.bindings.SecondApplicantTypeView
import app.ntb.data.NtbRepository
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.repository.ntb.model.NtbLocalState.JointType
import au.com.valrevan.widget.ToastHelper
import app.ntb.presenter.CustomerTypePresenter.CustomerType
import com.valrevan.service.api.ServiceErrorHandler
import java.io.Serializable
import io.reactivex.Scheduler

class JointApplicantPresenter(private val uiScheduler: Scheduler,
                              private val analytics: AnalyticsTracker,
                              private val ntbServiceErrorHandler: ServiceErrorHandler,
                              private val ntbRespository: NtbRepository,
                              private val applicationResourceProvider: ApplicationResourceProvider
) : CustomerTypePresenter() {

    /**
     * Starting point for both a failed state load and a fresh repository emission, so neither
     * carries over an earlier selection.
     */
    private val defaultState = PresenterState()

    private var state = defaultState

    override fun onSubmit() {
        AnalyticsEvents.trackEvent(analytics, applicationResourceProvider, EVENT_JOINT_APPLICANT_STATUS, view, AnalyticsEvents.existingCustomerParams(state.secondApplicantTypeSelectStatus == CustomerType.MAC_CUSTOMER))
        selectMacCustomer()
        loadAccountInfo()
    }

    override fun onCancelSelection() {
        selectNotMacCustomer()
        loadAccountInfo()
    }

    override fun onAttach(view: SecondApplicantTypeView) {
        super.onAttach(view)
        AnalyticsEvents.trackTransactionEvents(analytics, applicationResourceProvider.getLookupResult(view.stepInfo, KEY_JOINT_APPLICANT_STATUS))
        subscribeToNtbState()
    }

    private fun subscribeToNtbState() {
        subscribe(ntbRespository.getLocalState()
                .observeOn(uiScheduler),
                analytics,
                onError = { updateState { defaultState } }
        ) { ntbState ->
            // Joint types for an existing customer select the existing-customer status
            val customerType = when (ntbState.jointType) {
                JointType.JOINT_EXISTING_MAC,
                JointType.JOINT_EXISTING_MAC_WITH_JOINT_ACCOUNT_ALREADY,
                JointType.JOINT_EXISTING_MAC_LOOK_UP -> CustomerType.MAC_CUSTOMER
                JointType.JOINT_NEW,
                JointType.JOINT_NEW_INVITE,
                JointType.JOINT_NEW_COMPLETE_TOGETHER -> CustomerType.NOT_MAC_CUSTOMER
                else -> CustomerType.NONE
            }
            // The mapped value is copied onto defaultState rather than the current state, so each
            // emission replaces whatever the user or a restored bundle had set; for example
            // JOINT_NEW_INVITE yields NOT_MAC_CUSTOMER, and any joint type outside both lists
            // yields NONE.
            updateState { defaultState.copy(secondApplicantTypeSelectStatus = customerType) }
        }
    }

    /**
     * Must run after the status update in onSubmit or onCancelSelection, because it reads that
     * status to decide the flag sent to setJointType, so submit passes true and cancel passes
     * false. Nothing happens when no view is attached.
     */
    private fun loadAccountInfo() {
        view?.let { view ->
            val isMacCustomer = state.secondApplicantTypeSelectStatus == CustomerType.MAC_CUSTOMER
            subscribe(applicationResourceProvider.setJointType(view.stepInfo, isMacCustomer).subscribeOn(uiScheduler).observeOn(uiScheduler),
                    analytics,
                    onError = ::errorHandler
            ) {
                view.openNextPage().subscribe()
            }
        }
    }

    private fun selectMacCustomer() {
        updateState {
            it.copy(secondApplicantTypeSelectStatus = CustomerType.MAC_CUSTOMER)
        }
    }

    private fun selectNotMacCustomer() {
        updateState {
            it.copy(secondApplicantTypeSelectStatus = CustomerType.NOT_MAC_CUSTOMER)
        }
    }

    /**
     * Shows the message the service error handler derives from the failure as an error snackbar,
     * and shows nothing while detached.
     */
    private fun errorHandler(throwable: Throwable) {
        view?.showSnackBarMessage(ntbServiceErrorHandler.getErrorMessage(throwable), ToastHelper.ToastType.ERROR)
    }

    /**
     * The state is replaced even when no view is attached, so the next render or a saved bundle
     * still sees it.
     */
    private fun updateState(stateUpdate: (PresenterState) -> PresenterState) {
        state = stateUpdate(state)
        val uiState = SecondApplicantTypeView.UiState(
                secondApplicantTypeSelectStatus = state.secondApplicantTypeSelectStatus
        )
        view?.render(uiState)
    }

    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        super.restoreInstanceState(savedInstanceState)
        // A missing bundle, a missing key or a value of another type leaves the current state
        // unchanged.
        state = savedInstanceState?.getSerializable(KEY_SAVED_INSTANCE) as? PresenterState ?: state
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        outState.putSerializable(KEY_SAVED_INSTANCE, state)
    }

    companion object {
        private const val KEY_JOINT_APPLICANT_STATUS = "joint_applicant_status"
        private const val EVENT_JOINT_APPLICANT_STATUS = "joint_applicant_status"
        private const val KEY_SAVED_INSTANCE = "saved_state"
    }

    data class PresenterState(
            val secondApplicantTypeSelectStatus: CustomerType = CustomerType.NONE
    ) : Serializable
}

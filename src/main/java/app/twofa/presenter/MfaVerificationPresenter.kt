/*
 * Drives the device verification step of an MFA dialog as a small state machine whose current step
 * lives in a subject. Cancel pushes the request step, which asks the repository for an activity
 * id. An error carrying that id passes it on through activityIds and moves to the observe step,
 * which opens the activity details. Completion of the request, or a Success from the view's result
 * stream, moves to the confirm step, which checks the device status and dismisses the dialog when
 * that check completes. The current step is saved to and restored from the Bundle, and failures
 * show the submit button again.
 */
package app.twofa.presenter

import android.os.Bundle
import analytics.AnalyticsTracker
import app.mfa.MfaActivityAction
import app.mfa.MfaRepository
import app.reactive.requireValue
import app.twofa.view.MfaDialogView
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import resource.ids.R

class MfaVerificationPresenter(
    private val mfaRepository: MfaRepository,
    private val mUiScheduler: Scheduler,
    private val deviceId: String?,
    private val analytics: AnalyticsTracker
) : BaseMfaPresenter() {

    /**
     * Holds the current step of the flow and starts at STATE_INIT, which does nothing;
     * observeState dispatches each step pushed here.
     */
    internal val state = BehaviorSubject.createDefault(STATE_INIT)

    /**
     * Carries the activity id from a failed verification request to the observe step.
     */
    internal val activityIds = BehaviorSubject.create<String>()

    companion object {
        private const val STATE = "arg_state"

        // Steps of the verification flow, saved under STATE
        private const val STATE_INIT = 1L
        private const val STATE_REQUEST_VERIFICATION = 3L
        private const val STATE_OBSERVE_ACTIVITY_ID = 5L
        private const val STATE_CONFIRM_STATUS = 6L
    }

    override fun onAttach(view: MfaDialogView) {
        super.onAttach(view)
        observeRequestResult()
        observeState()
        view.setIcon(R.drawable.ic_case_lg)
        view.setTitle(R.string.mfa_verification_title)
        view.showDialogText(view.getResourceString(R.string.mfa_verification_text))
        view.setDialogIndex(R.string.mfa_verification_dialog_index)
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        // requireValue has a value to return here because state is created with a default.
        outState.putLong(STATE, state.requireValue())
    }

    override fun restoreInstanceState(bundle: Bundle?) {
        super.restoreInstanceState(bundle)
        if (bundle != null) {
            // -1 marks a missing key, so only a saved step is pushed; a bundle without one leaves
            // state as it was.
            val mfaDialogState = bundle.getLong(STATE, -1)
            state.takeIf { mfaDialogState != -1L }
                ?.onNext(mfaDialogState)
        }
    }

    override fun onCancelClicked() {
        // Pushing the request step is what starts requestVerification, through observeState.
        state.onNext(STATE_REQUEST_VERIFICATION)
    }

    private fun requestVerification() {
        view?.run {
            showProgressDialog(getResourceString(R.string.mfa_requesting_verification))
            // showProgressDialog and getResourceString are called on the attached view inside run,
            // so nothing is requested when no view is attached.
            subscribe(mfaRepository.getDeviceVerificationActivityId(
                deviceId, getResourceString(R.string.mfa_verification_request_message))
                .observeOn(mUiScheduler),
                analytics,
                onError = { e ->
                    view?.hideProgressDialog()
                    when (e) {
                        is MfaActivityAction ->
                            with(activityIds) {
                                // The id is pushed before the state change, so the observe step,
                                // which takes a single value from activityIds, has an id to take.
                                onNext(e.activityId)
                                state.onNext(STATE_OBSERVE_ACTIVITY_ID)
                            }
                        else -> view?.showSubmitButton()
                    }
                },
                onComplete = {
                    view?.hideProgressDialog()
                    state.onNext(STATE_CONFIRM_STATUS) })
        }
    }

    /**
     * Each call handles a single activity id. Resetting to STATE_INIT means a state saved from here
     * restores to the idle step instead of this one.
     */
    private fun observeActivityId() {
        subscribe(activityIds.take(1).observeOn(mUiScheduler),
            analytics,
            onNext = { activityId ->
                state.onNext(STATE_INIT)
                view?.showDialogDetails(
                    activityId, "DEVICE_VERIFICATION")
            })
    }

    private fun observeRequestResult() {
        view?.run {
            // If the view offers no result stream, no results are observed.
            resultStream()?.let { results ->
                subscribe(results,
                    analytics,
                    onNext = {
                        when (it) {
                            is MfaRequestResult.Success -> state.onNext(STATE_CONFIRM_STATUS)
                            is MfaRequestResult.Fail -> view?.showSubmitButton()
                            is MfaRequestResult.Cancel -> view?.hideProgressDialog()
                            // Pending and SessionTimeout leave both the state and the view
                            // unchanged.
                            MfaRequestResult.Pending -> {
                            }
                            MfaRequestResult.SessionTimeout -> {
                            }
                        }
                    })
            }
        }
    }

    private fun observeState() {
        // Each pushed step is handled on the UI scheduler, and STATE_INIT is the idle step with no
        // work.
        subscribe(state.observeOn(mUiScheduler), analytics, onNext = {
            when (it) {
                STATE_INIT -> {
                }
                STATE_REQUEST_VERIFICATION -> requestVerification()
                STATE_OBSERVE_ACTIVITY_ID -> observeActivityId()
                STATE_CONFIRM_STATUS -> checkDeviceStatus()
                else -> IllegalStateException("State $state unknown")
            }
        })
    }

    private fun checkDeviceStatus() {
        view?.run {
            showProgressDialog(getResourceString(R.string.mfa_confirming_status))
        }
        // The status check is subscribed even with no view attached, since only the dialogs depend
        // on the view; an error hides progress and shows the submit button again, and completion
        // dismisses the dialog.
        subscribe(mfaRepository.confirmDeviceVerificationStatus()
            .observeOn(mUiScheduler),
            analytics,
            onError = { _ -> view?.hideProgressDialog()
                view?.showSubmitButton() },
            onComplete = { view?.hideProgressDialog()
                view?.onDialogDismissed() })
    }

}

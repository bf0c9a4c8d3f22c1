/*
 * Runs device verification as a state machine: state holds one of the companion codes, and each
 * value, observed on the UI scheduler, triggers one step. It starts at number entry, where each
 * emission of the view's resend stream moves to requesting a code. A completed request moves to
 * confirming the device. A failure carrying an MfaActivityAction stashes its activity id and moves
 * to the activity step, and any other failure moves to the error state. Results reported by the
 * view can also jump to confirmation or error, or finish the request on cancel.
 */
package app.twofa.presenter

import analytics.AnalyticsTracker
import app.mfa.MfaActivityAction
import app.mfa.MfaRepository
import app.twofa.view.MfaRequestView
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.repository.twoFa.model.TwoFaQuestion
import formatting.MobileNumberFormatter
import io.reactivex.Scheduler
import resource.ids.R

class MobileVerificationPresenter
internal constructor(
        private val mfaRepository: MfaRepository,
        private val mUiScheduler: Scheduler,
        private val identifier: String?,
        private val mMobileNumber: String,
        private val questions: List<TwoFaQuestion>,
        private val analytics: AnalyticsTracker)
  : BaseMobileVerificationPresenter() {

  // Holds the last activity id from a failed request; as a BehaviorSubject it hands that id to a
  // subscriber that arrives after it was pushed.
  val mfaActivityBehavior: reactive.subject.BehaviorSubject<String> = reactive.subject.BehaviorSubject.create()
  // Replays the latest state to each new subscriber; starting at STATE_ENTER_MOBILE_NUMBER makes
  // observeState show the entry screen as soon as the presenter attaches.
  val state: reactive.subject.BehaviorSubject<Long> = reactive.subject.BehaviorSubject.createDefault(STATE_ENTER_MOBILE_NUMBER)

  override fun onAttach(view: MfaRequestView) {
    super.onAttach(view)
    observeMfaResult()
    observeState()
  }

  override fun onPrimaryClicked() {
    view?.onRequestCancelled()
  }

  override fun onSecondaryClicked() {
    view?.dismissRequest()
  }

  private fun observeMfaResult() {
    view?.requestResults()?.let {
      subscribe(
              input = it,
              analytics = analytics,
              onNext = { result: MfaRequestResult ->
                when(result) {
                  is MfaRequestResult.Success -> state.onNext(CONFIRM_DEVICE)
                  is MfaRequestResult.Fail -> state.onNext(MFA_ERROR)
                  is MfaRequestResult.Cancel -> view?.finishRequest()
                  MfaRequestResult.Pending -> {}
                  MfaRequestResult.SessionTimeout -> {}
                }
              }
      )
    }
  }

  private fun observeState() {
    subscribe(
            input = state.observeOn(mUiScheduler),
            analytics = analytics,
            onNext = { newState ->
              when (newState) {
                STATE_ENTER_MOBILE_NUMBER -> {
                  // A blank mobile number selects the generic message, built from the app name
                  // with a fixed prefix removed; otherwise the formatted number is inserted.
                  view?.let { view ->
                    view.showRequestError(if (mMobileNumber.isNullOrBlank()) {
                      // No mobile number: use the generic message
                      view.getResourceString(R.string.verificationMessageNoMobile,
                              view.getResourceString(R.string.appName)
                                      .replace("Examplebank ", ""))
                    } else {
                      // Include the formatted mobile number
                      view.getResourceString(R.string.verificationMessageWithMobile,
                              MobileNumberFormatter.format(mMobileNumber))
                    })
                    view.showPhoneNumber(view.getResourceString(R.string.contactMessage,
                            view.getResourceString(R.string.contactPhoneNumber)))
                  }
                  // Runs every time this state is entered; observeMobileEntry ends its previous
                  // stream when the state returns here, so only one stays active.
                  observeMobileEntry()
                }
                REQUEST_CODE -> sendMfaRequest()
                START_MFA_ACTIVITY -> subscribeToActivityId()
                CONFIRM_DEVICE -> confirmDeviceVerification()
                MFA_ERROR -> showMfaError()
                else -> IllegalStateException("State $state unknown")
              }
            }
    )
  }

  fun showMfaError() {
    // Passes the error message resource id to the resend timer rather than a resolved string.
    view?.setResendTimer(R.string.mfaErrorMessage)
  }

  private fun confirmDeviceVerification() {
    view?.let { it.showProgressDialog(it.getResourceString(R.string.confirmingDeviceProgress)) }
    // Errors close the progress and go to MFA_ERROR; completion closes it and reports success to
    // the view.
    subscribe(
            input = mfaRepository.confirmDeviceVerificationStatus()
                    .observeOn(mUiScheduler),
            analytics = analytics,
            onError = {
              view?.finishRequest()
              state.onNext(MFA_ERROR)
            },
            onComplete = {
              view?.finishRequest()
              view?.onRequestComplete()
            }
    )
  }

  // Takes only the first replayed id, resets the state to number entry, then shows the dialog for
  // that id; the reset ends the old entry stream and starts a new one.
  private fun subscribeToActivityId() {
    subscribe(
            input = mfaActivityBehavior.take(1).observeOn(mUiScheduler),
            analytics = analytics,
            onNext = { activityId ->
              state.onNext(STATE_ENTER_MOBILE_NUMBER)
              view?.showDialogMessage(activityId, "DEVICE_VERIFICATION")
            }
    )
  }

  private fun sendMfaRequest() {
    view?.let {
      it.showProgressDialog(it.getResourceString(R.string.sendingRequestProgress))
      subscribe(
              input = mfaRepository.getDeviceVerificationActivityId(identifier, it.getResourceString(R.string.appName), questions)
                      .observeOn(mUiScheduler),
              analytics = analytics,
              onError = { throwable ->
                view?.finishRequest()
                if (throwable is MfaActivityAction) {
                  // The id is pushed before the state so mfaActivityBehavior already holds it when
                  // subscribeToActivityId subscribes.
                  mfaActivityBehavior.onNext(throwable.activityId)
                  state.onNext(START_MFA_ACTIVITY)
                } else {
                  state.onNext(MFA_ERROR)
                }
              },
              onComplete = {
                view?.finishRequest()
                state.onNext(CONFIRM_DEVICE)
              }
      )
    }
  }

  // The state subject replays its current value on subscription, so skip(1) drops that replay and
  // takeUntil fires only on the next return to STATE_ENTER_MOBILE_NUMBER.
  private fun observeMobileEntry() {
    view?.let { view ->
      subscribe(
              input = view.resendEnabledStream()
                      .takeUntil(state.filter { it == STATE_ENTER_MOBILE_NUMBER }.skip(1))
                      .observeOn(mUiScheduler),
              analytics = analytics,
              onNext = { state.onNext(REQUEST_CODE) }
      )
    }
  }

  companion object {
    const val STATE_ENTER_MOBILE_NUMBER = 1L
    const val REQUEST_CODE = 2L
    const val START_MFA_ACTIVITY = 3L
    const val CONFIRM_DEVICE = 4L
    const val MFA_ERROR = 5L
  }
}

/*
 * Drives a multi-factor verification screen for one pending activity by turning a stream of
 * MfaChallengeState values into view calls. stateSubject is the hub: watchState renders each state
 * and starts its side effects, manageScreenVisibility derives keyboard and skip-dialog behaviour
 * from the same stream, and user callbacks such as onRetry, onSwitchedMfaMethod and
 * onActivityResult push new states. triggerChallenge resolves the challenge type and then either
 * asks the server for a challenge or, for same-device push, hands off to an authenticator through
 * loadMac, while watchActionDetails polls the activity until it settles. Submitted codes or
 * answers go through verifyNotification, and each finished flow ends as a Serializable result
 * chosen by repo.activityType and passed to showPayload. Failures are funnelled through
 * handleError, which maps them to codes, new states or messages.
 */
package app.mfa2

import android.os.Bundle

import au.com.valrevan.helper.Error
import au.com.valrevan.mfa.model.CmaJointMfaRequestResult
import au.com.valrevan.mfa.model.OpenSubmitOffsetApplicationMfaRequestResult
import au.com.valrevan.mfa.model.OpenSubmitTDApplicationMfaRequestResult
import au.com.valrevan.mfa.model.PaymentMfaRequestResult
import au.com.valrevan.mfa.model.SavingsAccountClosureMfaRequestResult
import au.com.valrevan.mfa.model.SubmitApplicationMfaRequestResult
import au.com.valrevan.repository.accounts.model.NewCMAAccountData
import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import au.com.valrevan.repository.mfa.model.MfaAnswers
import au.com.valrevan.repository.mfa.model.MfaQuestions
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.repository.ntb.model.NtbSubmitApplicationResponse
import au.com.valrevan.repository.ntb.model.OpenSubmitOffsetApplicationResponse
import au.com.valrevan.repository.ntb.model.SubmitOffsetApplicationResponse
import au.com.valrevan.repository.termdeposit.model.OpenSubmitTDApplicationResponse
import au.com.valrevan.repository.termdeposit.model.SubmitTDApplicationResponse

import com.valrevan.service.api.ErrorResponse
import com.valrevan.service.api.makeUserFriendly
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import com.valrevan.service.api.exception.HardLockedMacServiceThrowable
import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.MfaService.ChallengeType
import com.valrevan.service.api.mfa.Status
import com.valrevan.service.api.mfa.model.MfaSavingsAccountClosureDto
import com.valrevan.service.api.mfa.model.payment.MfaCmaJointApprovalActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaNtbAccountOpeningActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaOffsetAccountOpeningActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaOpeningAccountSubmittingActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaTermDepositAccountOpeningActivityDetailsWrapperDto
import com.valrevan.service.api.payment.model.PaymentRequestDto

import app.account.UserAccountManager
import app.callbacks3.EmptyCallbacks
import app.common.AppException
import app.common.StateSource
import app.devicehealth.DeviceHealthSource
import app.errors.ServiceErrorCode
import app.errors.ServiceErrorException
import app.errors.ServiceErrorMapper
import app.mfa3.MfaActivityHandler
import log.logError
import app.ntb.mapping.NtbSubmitResponseMapper
import app.ntb.mapping.OffsetOpenResponseMapper
import app.ntb.mapping.OffsetSubmitResponseMapper
import app.ntb.mapping.OpenOffsetResponseMapper
import app.mfa.messages.DeclineMessageSource
import app.mfa.MfaActivity
import app.mfa.MfaRepository
import mfaui.R
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import app.reactive.requireValue
import app.reactive.toSingle
import app.token.TokenProvider
import mfa.MfaScreenView
import app.status.fragment.BaseStatusFragment
import contact.SupportContactSource
import termdeposit.mapping.SubmitTDApplicationResponseMapper
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.auth.UserRepository

import java.io.Serializable
import java.util.concurrent.TimeUnit
import option.Option
import option.option

/**
 * T is the payload type that repo.confirm returns on success. mac, when non-null, takes priority
 * over the default account's mac in loadMac. challengePreferenceChange is passed in rather than
 * created here, so it may already hold a selected type and option list when the presenter starts;
 * getAvailableChallenges then skips the network fetch.
 */
class MfaChallengePresenter<T : Serializable>(
    val repo: MfaActivityHandler<T>,
    val titleProvider: DeclineMessageSource<T>,
    val mfaRepository: MfaRepository,
    private val uiScheduler: io.reactivex.Scheduler,
    val analytics: AnalyticsTracker,
    val activityId: String,
    private val mac: String?,
    val mfaErrorHandler: ServiceErrorMapper,
    val supportRepository: SupportContactSource,
    val userRepository: UserRepository,
    private val userAccountRepository: UserAccountManager,
    val analtyicsActionTag: String,
    val challengePreferenceChange: reactive.subject.BehaviorSubject<ChallengePreference>,
    private val featureFlagManager: StateSource,
    private val allowSameDevicePushNotificationFeatureName: String,
    private val rsaRepository: TokenProvider,
    private val deviceHealthRepository: DeviceHealthSource,
) : BasePresenter() {

    /**
     * Holds the id of the most recently generated challenge. The three submit methods refuse to
     * send without it, and it is saved to and restored from instance state.
     */
    private val challengeIdSubject = reactive.subject.BehaviorSubject.create<String>()
    /**
     * Questions from a Q&A challenge, kept so that ChallengeSent can render them again after a
     * state change or a restore.
     */
    private val questionsSubject = reactive.subject.BehaviorSubject.create<MfaQuestions>()

    /**
     * Starts at Landing, so the first watchState subscription immediately moves to Loading and
     * triggers a challenge. As a BehaviorSubject it replays the latest state to each new
     * subscriber, including a state pushed by restoreInstanceState.
     */
    private val stateSubject = reactive.subject.BehaviorSubject.createDefault<MfaChallengeState>(MfaChallengeState.Landing())
    /**
     * Set when loadMac launches the authenticator. It is cleared when manageScreenVisibility
     * consumes it, on onRetry, and on every non-zero activity result.
     */
    private var macLoaded = false
    /**
     * The current status poller. watchActionDetails replaces it, and most states dispose it on
     * entry, so polling stops once the screen leaves the push, waiting or approved states.
     */
    private var actionDetailsSubscription: io.reactivex.disposables.Disposable? = null
    /**
     * Cleared by onActivityResult for codes 2, 3 and 5. Once false,
     * isMfaPushNotificationWithSameDevice returns false, and later triggers generate a server
     * challenge instead of NoChallenge.
     */
    private var authAppAvailable = true

    init {
        // Records one challenge event per presenter instance, tagged with the action tag as
        // challenge_type.
        analytics.trackEvent(AnalyticsEvent("mfa_challenge").addChallengeTypeParameter(analtyicsActionTag))
    }

    /**
     * Shows a lock warning only when the challenge's position is exactly 1. total then picks the
     * wording: 0 gives the permanent-lock text, any positive value gives the temporary-lock text,
     * and a negative total gives no dialog. For example, an SMS challenge with position 1, total 3
     * and ROLLING_CODE among the options shows the temporary text with the rolling-code hint.
     */
    private fun showLockWarning(
        challenge: MfaActivity,
        preference: ChallengePreference,
        supportNumber: String
    ) {
        val currentChallenge = preference.challengeType
        // Only the SMS texts depend on this flag. Both push texts suggest switching to rolling
        // code whether or not it is offered.
        val hasRollingCode = preference.availableOptions.contains(ChallengeType.ROLLING_CODE)
        val remainingRetries = challenge.position
        val maxRetries = challenge.total
        val warningMsg = when (currentChallenge) {
            ChallengeType.PUSH_NOTIFICATION -> when {
                remainingRetries == 1 && maxRetries == 0 -> "Your account is about to be locked for security reasons as we have detected too many verification attempts.\n\nIf you're having trouble receiving push notifications, try to \"Verify another way\" by switching to Rolling code.\n\nNeed help? Call us on $supportNumber, 24 hours a day, 7 days a week."
                remainingRetries == 1 && maxRetries > 0 -> "Your account is about to be temporarily locked for security reasons as we have detected too many verification attempts.\n\nIf you're having trouble receiving push notifications, try to \"Verify another way\" by switching to Rolling code.\n\nNeed help? Call us on $supportNumber, 24 hours a day, 7 days a week."
                else -> null
            }
            ChallengeType.ROLLING_CODE -> when {
                remainingRetries == 1 && maxRetries == 0 -> "Your account is about to be locked for security reasons as we have detected too many verification attempts.\n\nNeed help? Call us on $supportNumber, 24 hours a day, 7 days a week."
                remainingRetries == 1 && maxRetries > 0 -> "Your account is about to be temporarily locked for security reasons as we have detected too many verification attempts.\n\nNeed help? Call us on $supportNumber, 24 hours a day, 7 days a week."
                else -> null
            }
            ChallengeType.SMS -> when {
                remainingRetries == 1 && maxRetries == 0 -> if (hasRollingCode) {
                    "Your account is about to be locked for security reasons as we have detected too many verification attempts.\n\nIf you're having trouble receiving sms, try to \"Verify another way\" by switching to Rolling code.\n\nNeed help? Call us on $supportNumber, 24 hours a day, 7 days a week."
                } else {
                    "Your account is about to be locked for security reasons as we have detected too many verification attempts.\n\nNeed help? Call us on $supportNumber, 24 hours a day, 7 days a week."
                }
                remainingRetries == 1 && maxRetries > 0 -> if (hasRollingCode) {
                    "Your account is about to be temporarily locked for security reasons as we have detected too many verification attempts.\n\nIf you're having trouble receiving sms, try to \"Verify another way\" by switching to Rolling code.\n\nNeed help? Call us on $supportNumber, 24 hours a day, 7 days a week."
                } else {
                    "Your account is about to be temporarily locked for security reasons as we have detected too many verification attempts.\n\nNeed help? Call us on $supportNumber, 24 hours a day, 7 days a week."
                }
                else -> null
            }
            // Q&A challenges never produce a lock warning.
            ChallengeType.Q_AND_A -> null
        }
        // A null message, for example when position is 2, means no dialog is shown.
        if (warningMsg != null) {
            view?.showDialog(warningMsg, supportNumber)
        }
    }

    private fun logChallengePreference(tag: String) {
        // Debug trace of the current preference, written where the preference is set or read to
        // make a decision.
        timber.log.Timber.d("$tag challengePreferenceChange = ${challengePreferenceChange.getValue()}")
    }

    /**
     * Starts one verification round. The available types are resolved first because that step
     * seeds challengePreferenceChange, which the branch below reads with requireValue; the list
     * itself is ignored. Results are handled on uiScheduler, and the subscription joins the
     * presenter's composite.
     */
    private fun triggerChallenge() {
        // Paired with onDismissed, which runs in both the success handler and the error handler
        // below.
        EmptyCallbacks.onShown()
        getAvailableChallenges()
            .flatMap { _: List<ChallengeType> ->
                if (isMfaPushNotificationWithSameDevice()) {
                    // Same-device push skips generateChallenge entirely; the NoChallenge branch
                    // launches the authenticator instead.
                    TriggerResult.NoChallenge.toSingle()
                } else {
                    // Generates a challenge of the currently selected type, and
                    // ChallengeEventMapper turns the server reply into a TriggerResult.
                    mfaRepository.generateChallenge(activityId, challengePreferenceChange.requireValue().challengeType)
                        .flatMap(ChallengeEventMapper)
                }
            }
            .observeOn(uiScheduler)
            .subscribe(
                { triggerResult: TriggerResult ->
                    val currentChallengePreference = challengePreferenceChange.requireValue()

                    // Each case moves to a state that watchState renders. Only QuestionsResult
                    // also stores the questions that the Q&A screen reads.
                    when (triggerResult) {
                        is TriggerResult.QuestionsResult -> {
                            // The challenge id is stored before ChallengeSent is pushed, so codes
                            // or answers submitted from the challenge screen have an id to send as
                            // challengeId.
                            challengeIdSubject.onNext(triggerResult.challenge.id)
                            questionsSubject.onNext(triggerResult.questions)
                            stateSubject.onNext(MfaChallengeState.ChallengeSent())
                            // The warning dialog is raised after the state change, so it appears
                            // over the challenge screen that was just requested.
                            showLockWarning(triggerResult.challenge, currentChallengePreference, supportRepository.getPhoneNumber())
                        }
                        is TriggerResult.ChallengeResult -> {
                            // Same order as the Q&A case: the id is stored first, then the state
                            // is pushed.
                            challengeIdSubject.onNext(triggerResult.challenge.id)
                            stateSubject.onNext(MfaChallengeState.ChallengeSent())
                            showLockWarning(triggerResult.challenge, currentChallengePreference, supportRepository.getPhoneNumber())
                        }
                        is TriggerResult.NoChallenge -> {
                            // WaitingForAuthenticator starts status polling in watchState, while
                            // loadMac launches the authenticator app.
                            stateSubject.onNext(MfaChallengeState.WaitingForAuthenticator())
                            loadMac()
                        }
                    }
                    EmptyCallbacks.onDismissed()
                },
                { error: Throwable ->
                    analytics.logException(error)
                    // A soft lock is left to handleError, which pushes SoftLocked. Any other
                    // failure still shows the input screen for the selected type, so the user can
                    // resend or switch method while the error message is shown.
                    if (mfaErrorHandler.findErrorCode(error) != ServiceErrorCode.SOFT_LOCKED) {
                        stateSubject.onNext(MfaChallengeState.ChallengeSent())
                    }
                    handleError(error)
                    EmptyCallbacks.onDismissed()
                }
            )
            .addToComposite()
    }

    // Polls the activity status every two seconds until it is no longer pending
    private fun watchActionDetails() {
        // startWith(0) makes the first status request immediate rather than two seconds in. A
        // failed status call is logged and treated as PENDING, so transient errors keep the poll
        // running instead of ending it. firstElement stops polling at the first non-pending
        // status; if none arrives, only disposal ends it.
        val subscription = io.reactivex.Observable
            .interval(2L, TimeUnit.SECONDS)
            .startWith(0L)
            .flatMap { _: Long ->
                mfaRepository.getStatus(activityId)
                    .onErrorResumeNext { error: Throwable ->
                        analytics.logException(error)
                        Status.PENDING.toSingle()
                    }
                    .toObservable()
            }
            .filter { actionStatus: Status -> actionStatus != Status.PENDING }
            .firstElement()
            .flatMapSingle { status: Status ->
                when (status) {
                    // COMPLETED and ERROR need the activity details to build their payload. The
                    // fetch is retried while the attempt count is below three and the error has no
                    // mapped service code. A final failure becomes result = null instead of an
                    // error, so the subscriber still receives the settled status.
                    Status.COMPLETED,
                    Status.ERROR -> repo.getDetails(activityId)
                        .retry { attempts: Int, error: Throwable -> attempts < 3 && !error.isHandledError() }
                        .map { result ->
                            ActionDetailsResult(
                                status = status,
                                result = result
                            )
                        }
                        .onErrorResumeNext { error: Throwable ->
                            analytics.logException(error)
                            ActionDetailsResult(status = status, result = null).toSingle()
                        }
                    else -> ActionDetailsResult(status = status, result = null).toSingle()
                }
            }
            .observeOn(uiScheduler)
            .subscribe(
                { result: ActionDetailsResult ->
                    when (result.status) {
                        // With null details, toSuccessResult receives null and still builds the
                        // success result for the activity type, with empty content where the type
                        // carries any.
                        Status.COMPLETED -> {
                            view?.showPayload(toSuccessResult(result.result?.data))
                        }
                        // An error list in the details becomes a typed failure result. Without
                        // one, the user is asked to try again and stays on the screen.
                        Status.ERROR -> {
                            val errorList = result.result?.errorList
                            if (errorList != null) {
                                val failedResult = failResult(errorList)
                                view?.showPayload(failedResult)
                            } else {
                                view?.showFieldError("Action failed", "Please try again.")
                            }
                        }
                        Status.DECLINED -> {
                            // watchState renders Declined with the decline message from
                            // titleProvider.
                            stateSubject.onNext(MfaChallengeState.Declined())
                        }
                        Status.EXPIRED -> {
                            // An expired activity only shows a field error; the flow does not end
                            // here.
                            view?.showFieldError("Action expired", "Please try again.")
                        }
                        else -> {
                            // Any status not listed above ends the flow with a generic message
                            // followed by the cancel result for the activity type.
                            view?.showInfo("Sorry, something went wrong!")
                            val cancel = cancelResult()
                            view?.showPayload(cancel)
                        }
                    }
                },
                { error: Throwable ->
                    error.logError("MfaChallengePresenterI", "watchActionDetails", analytics)
                    // Errors that reach this point skip the per-status handling and go through the
                    // shared error mapping.
                    handleError(error)
                }
            )
        // The previous poller is disposed before the new one is stored, so only the newest poller
        // stays referenced. The new poller is also added to the presenter's subscriptions.
        unSubscribe(actionDetailsSubscription)
        actionDetailsSubscription = subscription
        addSubscription(subscription)
    }

    private fun watchDeviceHealth() {
        // Shows a device warning while the clock is out of sync or the device is offline, and
        // hides it once both are fine. Because of distinctUntilChanged, the view is only told when
        // that combined flag flips.
        deviceHealthRepository.observeHealth()
            .map { health -> health.isTimeInSync() && health.isConnectedToInternet() }
            .distinctUntilChanged()
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingObserver<Boolean>(analytics) {
                override fun onNext(t: Boolean) {
                    // t is true when the device is healthy, so the warning flag is its negation.
                    view?.showDeviceHealthWarning(!t)
                }

                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    // The disposable is registered at subscribe time, so this observer is released
                    // together with the presenter's other subscriptions.
                    d.addToComposite()
                }
            })
    }

    /**
     * Renders each distinct state and starts the work that state needs. Every branch first resets
     * the navigation button to BACK, and only the push challenge switches it to CLOSE. Most
     * branches dispose the status poller on entry; the push challenge, waiting and approved
     * branches then start a fresh poller.
     */
    private fun watchState() {
        stateSubject
            .distinctUntilChanged()
            .observeOn(uiScheduler)
            .subscribe(
                { state: MfaChallengeState ->
                    view?.setNavigationButton(MfaScreenView.NavigationButton.BACK)
                    when (state) {
                        is MfaChallengeState.Landing -> {
                            unSubscribe(actionDetailsSubscription)
                            view?.setScreenTitle("Verification required")
                            // Landing is transient: it shows Loading and triggers a new challenge.
                            // Pushing Landing is how retry, method switch, soft-lock retry and
                            // some activity results restart the flow.
                            stateSubject.onNext(MfaChallengeState.Loading())
                            triggerChallenge()
                        }
                        is MfaChallengeState.Loading -> {
                            view?.setScreenTitle("Verification required")
                            unSubscribe(actionDetailsSubscription)
                            view?.showLoading()
                        }
                        is MfaChallengeState.ChooseMethod -> {
                            view?.setScreenTitle("Verification method")
                            unSubscribe(actionDetailsSubscription)
                            view?.showMethodSelection()
                        }
                        is MfaChallengeState.ChallengeSent -> {
                            view?.setScreenTitle("Verification required")
                            unSubscribe(actionDetailsSubscription)
                            // The screen shown depends on the selected type. With no preference
                            // set yet, nothing is shown for this state.
                            when (challengePreferenceChange.getValue()?.challengeType) {
                                null -> Unit
                                ChallengeType.SMS -> view?.showSmsChallenge()
                                // Push challenges are approved outside this screen, so the
                                // presenter polls the activity status while the push screen is up.
                                ChallengeType.PUSH_NOTIFICATION -> {
                                    view?.setScreenTitle("")
                                    view?.setNavigationButton(MfaScreenView.NavigationButton.CLOSE)
                                    view?.showPushChallenge()
                                    watchActionDetails()
                                }
                                ChallengeType.ROLLING_CODE -> view?.showRollingCodeChallenge()
                                ChallengeType.Q_AND_A -> {
                                    // If no questions were stored, for example after a restore
                                    // that lacked them, the Q&A screen is not shown.
                                    val questions = questionsSubject.getValue()
                                    if (questions != null) {
                                        view?.showQuestions(questions)
                                    }
                                }
                                else -> view?.showFieldError(
                                    "Air ball",
                                    "Challenge type ${challengePreferenceChange.requireValue().challengeType} is not supported yet"
                                )
                            }
                        }
                        is MfaChallengeState.WaitingForAuthenticator -> {
                            view?.setScreenTitle("Verification required")
                            unSubscribe(actionDetailsSubscription)
                            // Polling runs while the external authenticator handles the activity.
                            // Its outcome also arrives separately through onActivityResult.
                            watchActionDetails()
                            view?.showWaitingForAuthenticator()
                        }
                        is MfaChallengeState.Approved -> {
                            view?.setScreenTitle("Verification required")
                            unSubscribe(actionDetailsSubscription)
                            // The authenticator reported approval, but the payload still comes
                            // from polling once the server status settles.
                            watchActionDetails()
                            view?.showLoading()
                        }
                        is MfaChallengeState.Declined -> {
                            unSubscribe(actionDetailsSubscription)
                            val declinedTitle = titleProvider.declineMessage()
                            view?.showDeclined(declinedTitle.toString())
                        }
                        is MfaChallengeState.SoftLocked -> {
                            view?.setScreenTitle("Verification required")
                            unSubscribe(actionDetailsSubscription)
                            // This call replaces the title just set, so the soft-lock screen shows
                            // "Verification disabled".
                            view?.setScreenTitle("Verification disabled")
                            // Expiry and last send time come from the SoftLocked value built in
                            // handleError.
                            view?.showSoftLock(state.softlockExpiryMs, state.lastOtpSendTime)
                        }
                        is MfaChallengeState.Locked -> {
                            unSubscribe(actionDetailsSubscription)
                            // The support number is read once and used in both the subtitle and
                            // the call button label.
                            val supportNumber = supportRepository.getPhoneNumber()
                            val message = "Call us on $supportNumber"
                            val icon = R.drawable.ic_account_locked
                            val buttons = listOf(
                                BaseStatusFragment.StatusBtn("Return to log in", 1990),
                                BaseStatusFragment.StatusBtn("Call $supportNumber", 1991)
                            )
                            val config = BaseStatusFragment.StatusData(
                                title = "Sorry!\nYour account has\nbeen locked",
                                imageResId = icon,
                                subtitle = message,
                                buttons = buttons
                            )
                            view?.showStatusScreen(config, true)
                            // Moving on to Loading means the latest value is no longer Locked, so
                            // a later Locked from handleError is not dropped by
                            // distinctUntilChanged.
                            stateSubject.onNext(MfaChallengeState.Loading())
                        }
                        is MfaChallengeState.Cancelled -> {
                            // Cancelled ends the flow with the activity type's cancel result.
                            val cancel = cancelResult()
                            view?.showPayload(cancel)
                        }
                        else -> {
                            unSubscribe(actionDetailsSubscription)
                            view?.run { showMessage("Error", getResourceString(R.string.mfa_generic_error)) }
                            // Throwing here ends this subscription, and RxJava's lambda observer
                            // routes the exception to the error handler below, which cancels the
                            // activity.
                            throw IllegalStateException("State $state not supported")
                        }
                    }
                },
                { error: Throwable ->
                    error.logError("MfaChallengePresenterI", "watchState", analytics)
                    // Any failure while rendering states cancels the activity and closes the
                    // screen with the cancel result.
                    onCancel()
                }
            )
            .addToComposite()
    }

    /**
     * Mutates the event's parameter list and returns the same instance, so the result can be
     * passed straight to trackEvent.
     */
    private fun AnalyticsEvent.addChallengeTypeParameter(
        challengeType: String
    ): AnalyticsEvent {
        this.extraParameters.add("challenge_type" to challengeType)
        return this
    }

    /**
     * Sends a built notification to repo.confirm together with the current token. On success, the
     * typed success result is emitted and the flow ends. On failure, a fail event is tracked and
     * the error goes through handleError, which may change state or show a message while the user
     * stays on the screen.
     */
    private fun verifyNotification(
        notification: IdentifyMfaNotification
    ) {
        repo.confirm(notification, rsaRepository.getToken())
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingSingleObserver<T>(analytics) {
                override fun onSuccess(t: T) {
                    this.analytics?.trackEvent(
                        AnalyticsEvent("mfa_challenge_success").addChallengeTypeParameter(analtyicsActionTag)
                    )
                    view?.hideProgressDialog()
                    view?.showPayload(toSuccessResult(t))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    this.analytics?.trackEvent(
                        AnalyticsEvent("mfa_challenge_fail").addChallengeTypeParameter(analtyicsActionTag)
                    )
                    view?.hideProgressDialog()
                    handleError(e)
                }

                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    d.addToComposite()
                    // The progress dialog receives the request's disposable, tying the dialog to
                    // this single request.
                    view?.showProgressDialog("Verifying code...", d)
                }
            })
    }

    /**
     * Shared by the three submit methods: codes are sent with answers left null, and Q&A answers
     * are sent with code null.
     */
    private fun buildNotification(
        code: String?,
        activityId: String,
        challengeId: String,
        reason: String,
        type: ChallengeType,
        answers: MfaAnswers? = null
    ): IdentifyMfaNotification {
        // The challenge id travels as challengeId and the activity type as action. The remaining
        // text fields are blank and eventTime is 0.
        return IdentifyMfaNotification(
            body = "",
            id = "",
            title = "",
            macId = "",
            otpCode = code,
            answers = answers,
            challenge = type,
            activityId = activityId,
            challengeId = challengeId,
            action = reason,
            eventTime = "0"
        )
    }

    /**
     * Prefers the options already held in challengePreferenceChange, whether they came from a
     * restore, a method switch or the caller, and only otherwise asks the repository. A fetched
     * list seeds the preference with its first entry as the selected type; for example, [SMS,
     * ROLLING_CODE] selects SMS. An empty list makes types[0] throw inside doOnSuccess, which
     * RxJava turns into an error for triggerChallenge's error handler.
     */
    private fun getAvailableChallenges(): io.reactivex.Single<List<ChallengeType>> {
        return challengePreferenceChange.getValue()
            ?.let { io.reactivex.Single.just(it.availableOptions) }
            ?: mfaRepository.getAvailableChallengeTypes(activityId)
                .doOnSuccess { types: List<ChallengeType> ->
                    challengePreferenceChange.onNext(ChallengePreference(types[0], types))
                    logChallengePreference("getAvailableChallenges()")
                }
    }

    /**
     * Maps the activity type string to its cancel result, and unknown strings fall back to
     * MfaRequestResult.Cancel. Several strings share one result type; for example, BSA_OPENING and
     * TXN_ACCOUNT_OPENING both give SubmitApplicationMfaRequestResult.Cancel. There is no
     * CMA_ACCOUNT_OPENING case here, so that type gets the fallback.
     */
    private fun cancelResult(): Serializable {
        return when (repo.activityType) {
            "OFFSET_ACCOUNT_OPENING_APPROVAL",
            "OFFSET_ACCOUNT_OPENING" -> OpenSubmitOffsetApplicationMfaRequestResult.Cancel
            "BSA_OPENING",
            "TXN_ACCOUNT_OPENING",
            "NTB_ACCOUNT_OPENING" -> SubmitApplicationMfaRequestResult.Cancel
            "TD_ACCOUNT_OPENING" -> OpenSubmitTDApplicationMfaRequestResult.Cancel
            "PAYMENT" -> PaymentMfaRequestResult.Cancel
            "CLOSE_SAVINGS_ACCOUNT" -> SavingsAccountClosureMfaRequestResult.Cancel
            else -> MfaRequestResult.Cancel
        }
    }

    /**
     * Same mapping for failures, carrying the server error list. Unlike cancelResult, it has its
     * own CMA_ACCOUNT_OPENING case.
     */
    private fun failResult(errors: List<Error>): Serializable {
        return when (repo.activityType) {
            "OFFSET_ACCOUNT_OPENING_APPROVAL",
            "OFFSET_ACCOUNT_OPENING" -> OpenSubmitOffsetApplicationMfaRequestResult.Fail(errors)
            "BSA_OPENING",
            "TXN_ACCOUNT_OPENING",
            "NTB_ACCOUNT_OPENING" -> SubmitApplicationMfaRequestResult.Fail(errors)
            "TD_ACCOUNT_OPENING" -> OpenSubmitTDApplicationMfaRequestResult.Fail(errors)
            "PAYMENT" -> PaymentMfaRequestResult.Fail(errors)
            "CLOSE_SAVINGS_ACCOUNT" -> SavingsAccountClosureMfaRequestResult.Fail(errors)
            "CMA_ACCOUNT_OPENING" -> CmaJointMfaRequestResult.Fail(errors)
            else -> MfaRequestResult.Fail(errors)
        }
    }

    /**
     * The order of checks matters: hard-lock and ServiceErrorException errors are fixed to their
     * codes before the mapper is asked. A null result means the error has no mapped service code,
     * which both isHandledError and handleError rely on.
     */
    private fun Throwable.toErrorType(): ServiceErrorCode? {
        return when (this) {
            is HardLockedMacServiceThrowable -> {
                ServiceErrorCode.ACCOUNT_OTP_LOCKED
            }
            is ServiceErrorException -> ServiceErrorCode.CHANNEL_NOT_AVAILABLE
            else -> mfaErrorHandler.findErrorCode(this)
        }
    }

    private fun sessionTimeoutResult(): Serializable {
        // Used only by onSessionExpired, when no user is logged in.
        return MfaRequestResult.SessionTimeout
    }

    /**
     * Converts a polled or confirmed payload into the success result for repo.activityType. Every
     * cast is a safe cast, so a payload of another type or missing nested data yields a success
     * with null content rather than an exception. An unlisted activity type returns
     * MfaRequestResult.Success and ignores the payload.
     */
    private fun toSuccessResult(serializable: Serializable?): Serializable {
        return when (repo.activityType) {
            "OFFSET_ACCOUNT_OPENING_APPROVAL" -> {
                var applicationResponse: SubmitOffsetApplicationResponse? = null
                val data = serializable as? MfaOpeningAccountSubmittingActivityDetailsWrapperDto
                val response = data?.data?.response
                val offsetResponse = response?.data
                if (offsetResponse != null) {
                    val value = OffsetOpenResponseMapper().toOpenOffsetResponse(offsetResponse)
                    // Only a ChallengeNotRequired mapping carries an application response; any
                    // other mapped variant leaves it null.
                    applicationResponse =
                        (value as? OpenSubmitOffsetApplicationResponse.ChallengeNotRequired)?.applicationResponse
                }
                OpenSubmitOffsetApplicationMfaRequestResult.Success(applicationResponse)
            }
            "BSA_OPENING",
            "NTB_ACCOUNT_OPENING" -> {
                var applicationResponse: NtbSubmitApplicationResponse? = null
                val data = serializable as? MfaNtbAccountOpeningActivityDetailsWrapperDto
                val response = data?.data?.response
                val ntbResponse = response?.data
                if (ntbResponse != null) {
                    applicationResponse = NtbSubmitResponseMapper().toSubmitApplicationResponse(ntbResponse)
                }
                SubmitApplicationMfaRequestResult.Success(applicationResponse)
            }
            "TXN_ACCOUNT_OPENING" -> {
                var applicationResponse: NtbSubmitApplicationResponse? = null
                // Same wrapper type as the approval case above, but mapped with the submit mapper
                // into a SubmitApplicationMfaRequestResult.
                val data = serializable as? MfaOpeningAccountSubmittingActivityDetailsWrapperDto
                val response = data?.data?.response
                val submitOffsetApplicationResponseDto = response?.data
                if (submitOffsetApplicationResponseDto != null) {
                    applicationResponse = OffsetSubmitResponseMapper().toSubmitApplicationResponse(submitOffsetApplicationResponseDto)
                }
                SubmitApplicationMfaRequestResult.Success(applicationResponse)
            }
            "TD_ACCOUNT_OPENING" -> {
                var applicationResponse: SubmitTDApplicationResponse? = null
                val data = serializable as? MfaTermDepositAccountOpeningActivityDetailsWrapperDto
                val data1 = data?.data
                val termDepositResponse = data1?.response

                if (termDepositResponse != null) {
                    val submitTDApplicationResult =
                        SubmitTDApplicationResponseMapper().map(termDepositResponse)
                    // As with offsets, only a ChallengeNotRequired mapping supplies the
                    // term-deposit response.
                    applicationResponse =
                        (submitTDApplicationResult as? OpenSubmitTDApplicationResponse.ChallengeNotRequired)?.applicationResponse
                }
                OpenSubmitTDApplicationMfaRequestResult.Success(applicationResponse)
            }
            "OFFSET_ACCOUNT_OPENING" -> {
                var applicationResponse: SubmitOffsetApplicationResponse? = null
                // This type uses its own wrapper, and the response sits one level shallower than
                // in the approval case.
                val data = (serializable as? MfaOffsetAccountOpeningActivityDetailsWrapperDto)?.data
                val response = data?.response
                if (response != null) {
                    val value = OpenOffsetResponseMapper().toOpenOffsetResponse(response)
                    applicationResponse =
                        (value as? OpenSubmitOffsetApplicationResponse.ChallengeNotRequired)?.applicationResponse
                }
                OpenSubmitOffsetApplicationMfaRequestResult.Success(applicationResponse)
            }
            "PAYMENT" -> {
                // The payload itself becomes the result when it is a PaymentRequestDto; otherwise
                // Success carries null.
                PaymentMfaRequestResult.Success(serializable as? PaymentRequestDto)
            }
            "CMA_ACCOUNT_OPENING" -> {
                val responseWrapper = serializable as? MfaCmaJointApprovalActivityDetailsWrapperDto
                // When the wrapper's pending check is true, the pending result is returned and no
                // account data is read.
                if (responseWrapper?.isPendingPega() == true) {
                    CmaJointMfaRequestResult.PendingPega
                } else {
                    val data = responseWrapper?.data
                    val response = data?.response
                    val accountName = response?.accountName
                    val bsb = response?.bsb
                    val accountNumber = response?.accountNumber
                    val accountId = response?.resourceId
                    val request = data?.request
                    val productId = request?.newAccountDetails?.productId
                    // Only the first related party's name is used, and an empty party list gives
                    // null.
                    val partyName = request?.relatedParties?.firstOrNull()?.name
                    // Each field may be null when the response or request is missing, and the
                    // success is still built.
                    CmaJointMfaRequestResult.Success(
                        NewCMAAccountData(
                            accountName,
                            bsb,
                            accountNumber,
                            accountId,
                            productId,
                            partyName
                        )
                    )
                }
            }
            "CLOSE_SAVINGS_ACCOUNT" -> {
                // A payload of another type, or a missing level along the chain, gives Success
                // with null data.
                val data = (serializable as? MfaSavingsAccountClosureDto)?.data?.responsePayload?.data
                SavingsAccountClosureMfaRequestResult.Success(data)
            }
            else -> MfaRequestResult.Success
        }
    }

    /**
     * Handles errors in three tiers. A mapped service code decides the reaction; failing that, a
     * BusinessMacServiceThrowable may carry an error list that becomes a typed failure payload;
     * anything else shows a user-friendly message. ACCOUNT_OTP_LOCKED and SOFT_LOCKED push new
     * states, TWO_FA_NOT_REGISTERED closes the screen, and the other codes only call view methods.
     */
    private fun handleError(error: Throwable) {
        val errorType = error.toErrorType()

        if (errorType != null) {
            when (errorType) {
                ServiceErrorCode.ACCOUNT_OTP_LOCKED -> {
                    stateSubject.onNext(MfaChallengeState.Locked())
                }
                ServiceErrorCode.TWO_FA_NOT_REGISTERED -> {
                    view?.finishScreen()
                }
                ServiceErrorCode.NO_AUTHENTICATOR_FOUND -> {
                    view?.showNoAuthenticatorFound()
                }
                ServiceErrorCode.NO_PREFERENCES_FOUND -> {
                    view?.run {
                        showFieldError(
                            getResourceString(R.string.mfa_no_preferences_title),
                            getResourceString(R.string.mfa_no_preferences_message, supportRepository.getPhoneNumber())
                        )
                    }
                }
                // ServiceErrorException lands here through toErrorType, so the mapper's message
                // for it is shown as a field error.
                ServiceErrorCode.CHANNEL_NOT_AVAILABLE -> view?.showFieldError("Error", mfaErrorHandler.getErrorMessage(error))
                ServiceErrorCode.MFA_NOT_COMPLETED,
                ServiceErrorCode.UNKNOWN_EXCEPTION -> {
                    view?.showMessage("Error", mfaErrorHandler.getErrorMessage(error))
                }
                ServiceErrorCode.INVALID_INPUT -> {
                    // Without a selected type there is no challenge to show again, so the error is
                    // dropped.
                    val challengeType = challengePreferenceChange.getValue()?.challengeType ?: return
                    view?.run { showChallenge(challengeType, getResourceString(R.string.mfa_invalid_input)) }
                }
                ServiceErrorCode.MAX_RETRIAL_EXCEEDED -> {
                    view?.run {
                        showFieldError(
                            title = "Error",
                            message = getResourceString(R.string.mfa_max_retrial_exceeded)
                        )
                    }
                }
                ServiceErrorCode.MAX_ACTIVE_OTPS -> {
                    view?.run {
                        showMessage(
                            title = "Error",
                            message = getResourceString(R.string.mfa_max_active_otps)
                        )
                    }
                }
                ServiceErrorCode.CHANNEL_SWITCHED_ERROR -> {
                    view?.run {
                        showFieldError(
                            title = "Error",
                            message = getResourceString(R.string.mfa_channel_switched)
                        )
                    }
                }
                ServiceErrorCode.INVALID_INPUT_QA -> {
                    view?.run {
                        showInfo(
                            message = getResourceString(R.string.mfa_invalid_answers)
                        )
                    }
                }
                // Expired or missing activities and expired or missing OTPs all share the
                // expired-code warning.
                ServiceErrorCode.ACTIVITY_EXPIRED,
                ServiceErrorCode.ACTIVITY_NOT_FOUND,
                ServiceErrorCode.EXPIRED_OTP_CODE,
                ServiceErrorCode.NONEXISTING_OTP_CHALLENGE -> view?.run { showWarning(getResourceString(R.string.mfa_code_expired)) }
                ServiceErrorCode.INVALID_OTP_CODE -> view?.run { showWarning(getResourceString(R.string.mfa_invalid_otp_code)) }
                // Rolling-code errors use a dedicated view call rather than the general warning.
                ServiceErrorCode.INVALID_ROLLING_CODE -> view?.run { showRollingCodeError(getResourceString(R.string.mfa_invalid_rolling_code)) }
                ServiceErrorCode.SOFT_LOCKED -> {
                    // Soft-lock timing comes from the error body. If it cannot be parsed, the
                    // failure is logged, the user gets a generic error, and the state is left
                    // unchanged.
                    val softLockData = mfaErrorHandler.extractSoftLockData(error)
                    if (softLockData != null) {
                        stateSubject.onNext(
                            MfaChallengeState.SoftLocked(
                                lastOtpSendTime = softLockData.lastOtpSendTime,
                                softlockExpiryMs = softLockData.softlockExpiryMs
                            )
                        )
                    } else {
                        analytics.logException(AppException("Failed to parse soft lock response"))
                        view?.run { showMessage("Error", getResourceString(R.string.mfa_generic_error)) }
                    }
                }
                // Every already-actioned variant shows the same message, with the activity name
                // taken from resources.
                ServiceErrorCode.ACTIVITY_ALREADY_ACTIONED,
                ServiceErrorCode.ACTIVITY_ALREADY_ACTIONED_PROCESSING,
                ServiceErrorCode.ACTIVITY_ALREADY_ACTIONED_COMPLETED,
                ServiceErrorCode.ACTIVITY_ALREADY_ACTIONED_COMPLETED_ERROR,
                ServiceErrorCode.ACTIVITY_ALREADY_ACTIONED_CANCELLED,
                ServiceErrorCode.ACTIVITY_ALREADY_ACTIONED_CANCELLED_ERROR,
                ServiceErrorCode.ACTIVITY_ALREADY_ACTIONED_DECLINED,
                ServiceErrorCode.ACTIVITY_ALREADY_ACTIONED_DECLINED_ERROR -> {
                    view?.run {
                        val activityName = getResourceString(R.string.mfa_activity_name)
                        showFieldError(
                            title = getResourceString(R.string.mfa_already_actioned_title),
                            message = getResourceString(R.string.mfa_already_actioned_message, activityName)
                        )
                    }
                }
                else -> view?.showFieldError("Error", mfaErrorHandler.getErrorMessage(error))
            }
        } else if (error is BusinessMacServiceThrowable) {
            // The top-level error list takes precedence over the one inside the MFA payload, and
            // an empty list counts as absent. For example, an empty top-level list together with a
            // non-empty payload list produces a failure result from the payload list.
            val mfaErrorList = (error.macError as? ErrorResponse)?.errorList
            val response = (error.macError as? ErrorResponse)?.mfaPayloadError?.errorList()
            when {
                mfaErrorList != null && mfaErrorList.isNotEmpty() -> {
                    val failedResult = failResult(mfaErrorList)
                    view?.showPayload(failedResult)
                }
                response != null && response.isNotEmpty() -> {
                    val failedResult = failResult(response)
                    view?.showPayload(failedResult)
                }
                else -> {
                    // With no usable list, the user sees a message and stays on the screen.
                    val message = error.makeUserFriendly(mfaErrorHandler)
                    view?.showMessage(
                        title = "Error",
                        message = message
                    )
                }
            }
        } else {
            val message = error.makeUserFriendly(mfaErrorHandler)
            view?.showMessage(
                title = "Error",
                message = message
            )
        }
    }

    /**
     * True when toErrorType maps the error. watchActionDetails uses it to stop retrying detail
     * fetches for such errors.
     */
    private fun Throwable.isHandledError(): Boolean = toErrorType() != null

    /**
     * Exposes the same check to callers outside the class, since the extension itself is private.
     */
    internal fun isHandledErrorOf(error: Throwable): Boolean = error.isHandledError()

    /**
     * Same-device push is used only when all four conditions hold: push is the selected type, the
     * feature flag named by allowSameDevicePushNotificationFeatureName is on, the view's
     * isRetryAllowed returns true, and authAppAvailable has not been cleared.
     */
    private fun isMfaPushNotificationWithSameDevice(): Boolean {
        val isChallengePush = challengePreferenceChange.getValue()?.challengeType == ChallengeType.PUSH_NOTIFICATION
        val isFeatureEnabledToAllowSameDevicePushNotification =
            featureFlagManager.isAllowed(allowSameDevicePushNotificationFeatureName)

        val isAuthenticatorInstalled = try {
            // A missing view, or any exception thrown by the view, counts as false.
            view?.isRetryAllowed() ?: false
        } catch (e: Exception) {
            false
        }
        val allowPushNotificationWithSameDevice =
            isChallengePush &&
                isFeatureEnabledToAllowSameDevicePushNotification &&
                isAuthenticatorInstalled && authAppAvailable

        logChallengePreference("isMfaPushNotificationWithSameDevice()")

        timber.log.Timber.d(
            "isMfaPushNotificationWithSameDevice() returns $allowPushNotificationWithSameDevice because " +
                "isChallengePush = $isChallengePush, " +
                "isFeatureEnabledToAllowSameDevicePushNotification = $isFeatureEnabledToAllowSameDevicePushNotification, " +
                "isAuthenticatorInstalled = $isAuthenticatorInstalled, " +
                "authAppAvailable = $authAppAvailable"
        )
        return allowPushNotificationWithSameDevice
    }

    private fun manageScreenVisibility() {
        // A second subscriber on stateSubject that decides skip-dialog and keyboard behaviour
        // independently of watchState.
        stateSubject
            .distinctUntilChanged()
            .observeOn(uiScheduler)
            .subscribe(
                { state: MfaChallengeState ->
                    val isMethodSelection = state is MfaChallengeState.ChooseMethod
                    // Acting is on for ChooseMethod, Declined, SoftLocked, Locked and
                    // ChallengeSent. WaitingForAuthenticator and Approved act only when loadMac
                    // has set the flag, and the flag is cleared on use, so each load allows one
                    // action. Landing, Loading, Cancelled and any other state never act.
                    val shouldShowAction =
                        if (!isMethodSelection &&
                            state !is MfaChallengeState.Declined &&
                            state !is MfaChallengeState.SoftLocked &&
                            state !is MfaChallengeState.Locked &&
                            state !is MfaChallengeState.ChallengeSent
                        ) {
                            if ((state is MfaChallengeState.WaitingForAuthenticator || state is MfaChallengeState.Approved) &&
                                macLoaded
                            ) {
                                macLoaded = false
                                true
                            } else {
                                false
                            }
                        } else {
                            true
                        }
                    // The keyboard is needed only in the input-style states for SMS, rolling code
                    // or Q&A, and the push type gives false. Landing, Loading and Cancelled give
                    // null, but they never reach the view calls because acting is off for them.
                    val needsKeyboard =
                        if (isMethodSelection ||
                            state is MfaChallengeState.Declined ||
                            state is MfaChallengeState.SoftLocked ||
                            state is MfaChallengeState.Locked
                        ) {
                            false
                        } else if (state is MfaChallengeState.Approved ||
                            state is MfaChallengeState.WaitingForAuthenticator ||
                            state is MfaChallengeState.ChallengeSent
                        ) {
                            when (challengePreferenceChange.getValue()?.challengeType) {
                                ChallengeType.SMS -> true
                                ChallengeType.ROLLING_CODE -> true
                                ChallengeType.Q_AND_A -> true
                                else -> false
                            }
                        } else {
                            null
                        }

                    view?.run {
                        if (shouldShowAction) {
                            // The skip dialog is offered whenever acting is on and no code has
                            // been entered yet; after that the keyboard is shown or hidden.
                            if (isCodeEntered().not()) {
                                showSkipDialog()
                            }
                            if (needsKeyboard == true) showKeyboard() else hideKeyboard()
                        }
                    }
                },
                { error: Throwable ->
                    error.logError("MfaChallengePresenterI", "manageScreenVisibility", analytics)
                    onCancel()
                }
            )
            .addToComposite()
    }

    private fun loadMac() {
        (mac ?: userAccountRepository.getDefaultAccount().mac).option()
            .toSingle()
            .observeOn(uiScheduler)
            .subscribe(
                { macOptional: Option<String> ->
                    val loadedMac = macOptional.get()
                    if (loadedMac != null) {
                        // Set before launching, so manageScreenVisibility can act once on the next
                        // WaitingForAuthenticator or Approved state.
                        macLoaded = true
                        view?.launchAuthenticator(activityId, loadedMac, repo.activityType)
                    } else {
                        view?.showMessage(
                            title = "Oops..",
                            message = "We can not seem to retrieve your mac"
                        )
                    }
                },
                { error: Throwable ->
                    analytics.logException(error)
                    view?.showMessage(
                        title = "Oops..",
                        message = "We can not seem to retrieve your mac"
                    )
                }
            )
            .addToComposite()
    }

    /**
     * Q&A submission requires an attached view, at least one answer and a stored challenge id;
     * without an id the user is asked to try again and nothing is sent.
     */
    override fun submitAnswers(answers: MfaAnswers) {
        if (view == null) return
        if (answers.list.isEmpty()) {
            view?.showMessage("Error", "Please enter the answers")
        } else if (challengeIdSubject.hasValue()) {
            verifyNotification(
                buildNotification(
                    code = null,
                    activityId = activityId,
                    challengeId = challengeIdSubject.getValue(),
                    reason = repo.activityType,
                    type = ChallengeType.Q_AND_A,
                    answers = answers
                )
            )
        } else {
            view?.showFieldError("Error", "Please try again")
        }
    }

    /**
     * Logs out immediately without reading the saved username. With no view attached, it returns
     * before clearing anything.
     */
    override fun logout() {
        analytics.trackEvent(AnalyticsEvent("Mfa challenge call logout"))
        val currentAccountState = view ?: return
        userRepository.clearAll()
        currentAccountState.showNotice("login", null)
        currentAccountState.showToast(supportRepository.getPhoneNumber())
    }

    override fun onReview() {
        // Only switches to method selection; nothing is triggered until a new state is pushed.
        stateSubject.onNext(MfaChallengeState.ChooseMethod())
    }

    override fun onCancel() {
        // Tracks the cancel and then reuses onBackPressed, so the activity is also cancelled on
        // the server unless it is CMA_ACCOUNT_OPENING.
        analytics.trackEvent(
            AnalyticsEvent("mfa_challenge_cancel").addChallengeTypeParameter(analtyicsActionTag)
        )
        onBackPressed()
    }

    /**
     * Reads the saved username before clearing user data, so the login notice can receive it. If
     * reading fails, the data is still cleared and null is passed instead. Both paths act only
     * while a view is attached.
     */
    override fun onLogoutConfirmed() {
        analytics.trackEvent(AnalyticsEvent("Mfa challenge logout"))
        userRepository.getSavedUsername()
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingSingleObserver<Option<String>>(analytics) {
                override fun onSuccess(t: Option<String>) {
                    view?.let {
                        userRepository.clearAll()
                        it.showNotice("login", t.get())
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.let {
                        userRepository.clearAll()
                        it.showNotice("login", null)
                    }
                }

                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    d.addToComposite()
                }
            })
    }

    override fun onContentRequested() {
        view?.showContent()
    }

    override fun onRetry() {
        // Clears the mac flag and restarts through Landing, which triggers a fresh challenge.
        macLoaded = false
        stateSubject.onNext(MfaChallengeState.Landing())
    }

    override fun onTriggerChallenge() {
        // Unlike onRetry, this triggers a challenge directly without passing through Landing, so
        // no Loading screen is shown first.
        triggerChallenge()
    }

    override fun onSuccess() {
        // Shows the success screen, then emits the activity type's cancel result as the payload.
        view?.showSuccess()
        view?.showPayload(cancelResult())
    }

    // Maps the result code returned to the presenter to the next state
    override fun onActivityResult(resultCode: Int) {
        // Code 0 is ignored and leaves the flag and the state untouched.
        if (resultCode == 0) return

        macLoaded = false
        when (resultCode) {
            -1, 6 -> stateSubject.onNext(MfaChallengeState.Approved)
            1, 4 -> stateSubject.onNext(MfaChallengeState.WaitingForAuthenticator())
            2, 3, 5 -> {
                authAppAvailable = false
                stateSubject.onNext(MfaChallengeState.Landing())
            }
            else -> stateSubject.onNext(MfaChallengeState.Cancelled())
        }
    }

    /**
     * Applies the same checks as submitAnswers, but sends the code with answers left null.
     */
    override fun submitRollingCode(code: String) {
        if (view == null) return
        if (code.isEmpty()) {
            view?.showMessage("Error", "Please enter the rolling code")
        } else if (challengeIdSubject.hasValue()) {
            verifyNotification(
                buildNotification(
                    code = code,
                    activityId = activityId,
                    challengeId = challengeIdSubject.getValue(),
                    reason = repo.activityType,
                    type = ChallengeType.ROLLING_CODE,
                    answers = null
                )
            )
        } else {
            view?.showFieldError("Error", "Please try again")
        }
    }

    /**
     * With a logged-in user, the view's setQuestionEnabled receives the message and biometric
     * flag, and the log notes forwarding to login. Otherwise the flow ends with the
     * session-timeout result.
     */
    override fun onSessionExpired(message: String?, onBiometric: Boolean) {
        if (userRepository.isLoggedIn()) {
            timber.log.Timber.tag("MfaChallengePresenterI")
                .i("onSessionExpired: it will forward to Login screen.")
            view?.setQuestionEnabled(message, onBiometric)
        } else {
            timber.log.Timber.tag("MfaChallengePresenterI")
                .i("onSessionExpired: it will close itself.")
            view?.showPayload(sessionTimeoutResult())
        }
    }

    /**
     * Without a stored challenge id, the user is told to send a new SMS, because a code can only
     * be checked against a generated challenge.
     */
    override fun submitSmsCode(code: String) {
        if (view == null) return
        if (code.isEmpty()) {
            view?.showMessage("Error", "Please enter the SMS code")
        } else if (challengeIdSubject.hasValue()) {
            verifyNotification(
                buildNotification(
                    code = code,
                    activityId = activityId,
                    challengeId = challengeIdSubject.getValue(),
                    reason = repo.activityType,
                    type = ChallengeType.SMS,
                    answers = null
                )
            )
        } else {
            view?.showMessage("Error", "Please send a new SMS and enter the new code")
        }
    }

    override fun onTimeRangeRetry() {
        // Acts only when the current state is SoftLocked; from any other state the call does
        // nothing. When same-device push is allowed the flow restarts directly; otherwise it
        // returns to method selection.
        stateSubject.getValue().apply {
            (this as? MfaChallengeState.SoftLocked)?.run {
                val isSameDevicePushAllowed = isMfaPushNotificationWithSameDevice()
                if (isSameDevicePushAllowed)
                    stateSubject.onNext(MfaChallengeState.Landing()) // trigger back challenge
                else stateSubject.onNext(MfaChallengeState.ChooseMethod())
            }
        }
    }

    override fun onSwitchedMfaMethod(challengeType: ChallengeType) {
        // Builds a new preference from the chosen type and availableOptions, then restarts through
        // Landing. Because the preference is now set, triggerChallenge generates a challenge of
        // the new type without refetching the list.
        challengePreferenceChange.changedTo {
            ChallengePreference(challengeType, availableOptions)
        }
        stateSubject.onNext(MfaChallengeState.Landing())
        logChallengePreference("onSwitchedMfaMethod()")
    }

    override fun onRetryChallenge() {
        triggerChallenge()
    }

    override fun onBackPressed() {
        // The server-side cancel is fire-and-forget and is skipped for CMA_ACCOUNT_OPENING. The
        // cancel result is emitted at once, without waiting for the server.
        if (repo.activityType != "CMA_ACCOUNT_OPENING") {
            mfaRepository.cancelActivity(activityId)
                .observeOn(uiScheduler)
                .subscribe(analytics, skipComposite = true)
        }
        val result = cancelResult()
        view?.showPayload(result)
    }

    override fun onDetach() {
        // The dialog and keyboard are dismissed before the base class detaches.
        view?.hideProgressDialog()
        view?.hideKeyboard()
        super.onDetach()
    }

    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        super.restoreInstanceState(savedInstanceState)
        // Each value is restored only when present. Because stateSubject replays its latest value,
        // a restored ChallengeSent is rendered without triggering a new challenge. The restored id
        // and preference let the submit methods and getAvailableChallenges work without
        // refetching.
        val previousState = (savedInstanceState?.getSerializable(KEY_STATE) as? MfaChallengeState)
        if (previousState != null) stateSubject.onNext(previousState)

        val restorCid = savedInstanceState?.getString(KEY_CID)
        if (restorCid != null) challengeIdSubject.onNext(restorCid)

        val restorQuestions = savedInstanceState?.getSerializable(KEY_QUESTIONS) as? MfaQuestions
        if (restorQuestions != null) questionsSubject.onNext(restorQuestions)

        val restorPreference =
            savedInstanceState?.getSerializable(KEY_PREFERENCE) as? ChallengePreference
        if (restorPreference != null) challengePreferenceChange.onNext(restorPreference)
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        // Null values, such as a missing challenge id before the first challenge, are written as
        // they are and skipped on restore by the null checks.
        outState.putSerializable(KEY_STATE, stateSubject.getValue())
        outState.putString(KEY_CID, challengeIdSubject.getValue())
        outState.putSerializable(KEY_QUESTIONS, questionsSubject.getValue())
        outState.putSerializable(KEY_PREFERENCE, challengePreferenceChange.getValue())
    }

    override fun onAttach(view: MfaScreenView) {
        // Refreshes the token that verifyNotification sends, then subscribes the visibility and
        // state observers and the health watcher. Subscribing watchState here is what renders the
        // current or restored state, including the initial Landing that triggers the first
        // challenge.
        super.onAttach(view)
        rsaRepository.updateToken(view.getActivity())
            .subscribe(analytics)
        manageScreenVisibility()
        watchState()
        watchDeviceHealth()
    }

    /**
     * Pairs a settled status with its details. result is null when details were not fetched, as
     * for DECLINED and EXPIRED, or when fetching failed.
     */
    internal data class ActionDetailsResult(
        val status: Status,
        val result: MfaDetailsResult<out Serializable>?
    )

    /**
     * Outcome of triggerChallenge: a generated challenge, a Q&A challenge with its questions, or
     * NoChallenge when same-device push hands off to the authenticator.
     */
    sealed class TriggerResult {
        class ChallengeResult(val challenge: MfaActivity) : TriggerResult()

        object NoChallenge : TriggerResult()

        class QuestionsResult(
            val questions: MfaQuestions,
            val challenge: MfaActivity
        ) : TriggerResult()
    }

    companion object {
        /**
         * Bundle keys shared by saveInstanceState and restoreInstanceState; changing one breaks
         * restoring state saved under the old key.
         */
        private const val KEY_STATE = "state"
        private const val KEY_CID = "challengeId"
        private const val KEY_QUESTIONS = "questions"
        private const val KEY_PREFERENCE = "preference"
    }
}

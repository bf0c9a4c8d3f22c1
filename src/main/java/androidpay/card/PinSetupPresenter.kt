/*
 * Drives a card PIN setup screen as a small state machine. A behavior subject holds the current
 * state code, and subscribeStateChanges turns each code into view calls, some of which push the
 * next state. Digits come from the view's pin stream and are checked by the PinValidator once four
 * have been entered. A confirmed PIN is sent through CardService. After that submission, or after
 * a successful MFA result, verifyMfa asks the in-app card repository about eligibility and moves
 * to MFA or CHECK.
 */
package androidpay.card

import analytics.AnalyticsTracker
import android.os.Bundle
import app.cards2.InAppCardRepository
import app.cards3.CardService
import app.cards.view.CardPinView
import app.common.PinValidator
import app.common.PreferenceStore2
import app.error.CardErrorHandler
import app.mfa.MfaActivityAction
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import app.reactive.requireValue
import app.token.TokenProvider
import au.com.afg.R
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.cards.model.Pin
import au.com.valrevan.repository.disclaimer.model.Disclaimers
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import java.util.concurrent.TimeUnit

/**
 * Most UI steps go through view?., so they are skipped while no view is attached.
 */
class PinSetupPresenter(
    private val card: Card,
    private val requiresMfaCheck: Boolean,
    private val cardsRepository: CardService,
    private val androidPayRepository: InAppCardRepository,
    private val uiScheduler: io.reactivex.Scheduler,
    private val errorHandler: CardErrorHandler,
    private val pinSetupHelper: PinValidator,
    private val requiresTwoFa: Boolean,
    private val requiresToken: Boolean,
    private val analytics: AnalyticsTracker,
    private val rsaRepository: TokenProvider,
    private val remoteConfig: PreferenceStore2,
    private val disclaimerCardPinKey: String
) : ActivationPresenterBase() {

    /**
     * It is seeded with MANUAL, so it always holds a value, which saveInstanceState relies on.
     * Being a BehaviorSubject, it replays the latest state to each new subscriber.
     */
    private val pinStateSubject: reactive.subject.BehaviorSubject<Long> = reactive.subject.BehaviorSubject.createDefault(MANUAL)

    /**
     * These state codes are compared by number in subscribeStateChanges and stored as a long in
     * the saved Bundle.
     */
    companion object {
        const val MANUAL = 1L
        const val MFA = 2L
        const val HINT = 3L
        const val HINT_AUTO = 4L
        const val CHECK = 6L
        const val VALIDATE = 5L
        const val SUBMITTING = 7L

        private const val STATE_ARGS = "state_arg"
        // Timeout in milliseconds for the eligibility check in verifyMfa. If it is exceeded,
        // onError runs and the state moves to CHECK.
        private const val DISABLE_PIN_DELAY = 1200L
    }

    override fun onStart() {
        // HINT makes the state observer show the hint and then advance to VALIDATE.
        pinStateSubject.onNext(HINT)
    }

    override fun onStop() {
        view?.hideProgress()
    }

    override fun onRetry() {
        // The state observer reacts to CHECK by showing the PIN error.
        pinStateSubject.onNext(CHECK)
    }

    /**
     * Returning to MANUAL makes the state observer restart PIN input, and the handler's message is
     * shown as a warning.
     */
    override fun onError2(throwable: Throwable) {
        view?.also { view ->
            pinStateSubject.onNext(MANUAL)
            view.dismissPinDialog()
            view.hideKeypad()
            view.showPinWarning(errorHandler.getErrorMessage(throwable))
        }

    }

    override fun onFinish() {
        verifyMfa()
    }

    fun getPinState(): reactive.subject.BehaviorSubject<Long> = pinStateSubject

    private var pinInputDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * Any previous subscription is disposed first, so repeated MANUAL transitions never leave two
     * listeners validating the same entry. Stream errors are only logged.
     */
    fun observePinInput() {
        pinInputDisposable?.dispose()
        pinInputDisposable =
            view?.pinStream()?.observeOn(uiScheduler)?.subscribe({ pinCode ->
                view?.showPinLength(pinCode.length)
                // A complete PIN has four digits
                if (pinCode.length == 4) {
                    validatePin(pinCode)
                }
            }, { error -> analytics.logException(error) })
        // The subscription is also handed to addSubscription, besides being kept in
        // pinInputDisposable.
        pinInputDisposable?.apply { addSubscription(this) }
    }

    override fun onAttach(view: CardPinView) {
        super.onAttach(view)
        // The MFA results are subscribed first. The state observer then receives the replayed
        // current state, MANUAL by default, and that starts PIN input right away.
        subscribeMfaResult()
        // The view must return a non-null activity, or the !! throws. The refresh result goes to
        // ResultObserver.
        rsaRepository.updateToken(view.getActivity()!!)
            .subscribe(ResultObserver())
        subscribeStateChanges()
        loadDisclaimer()
    }

    override fun restoreInstanceState(bundle: Bundle?) {
        super.restoreInstanceState(bundle)
        // Pushing the saved code makes the state observer repeat that state's view setup.
        bundle?.also { bundle ->
            pinStateSubject.onNext(bundle.getLong(STATE_ARGS))
        }
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        // requireValue cannot fail here, because the subject was created with a default.
        outState.putLong(STATE_ARGS, pinStateSubject.requireValue())
    }

    private fun showError(error: Throwable) {
        view?.showPinWarning(errorHandler.getErrorMessage(error))
    }

    private fun verifyMfa() {
        view?.also { view ->
            view.showPinSuccess()
            // The eligibility check runs only when both requiresMfaCheck and requiresTwoFa are
            // set. Otherwise the PIN error is shown right after the success view.
            if (!requiresMfaCheck || !requiresTwoFa) {
                view.showPinError()
            } else {
                // Only a true value passes the filter. If the source ends with none, first(false)
                // yields false. For example, a stream of false and then completion gives false,
                // and the state goes to CHECK.
                androidPayRepository.checkCardEligibility(card.id!!)
                    .filter { it }
                    .first(false)
                    .timeout(DISABLE_PIN_DELAY, TimeUnit.MILLISECONDS)
                    .observeOn(uiScheduler)
                    .subscribe(object : SwallowingSingleObserver<Boolean>(analytics) {
                        override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
                            addToComposite(disposable)
                        }

                        override fun onSuccess(eligible: Boolean) {
                            // A transition is made only if a view is still attached.
                            view?.also {
                                if (eligible) {
                                    pinStateSubject.onNext(MFA)
                                } else {
                                    pinStateSubject.onNext(CHECK)
                                }
                            }
                        }

                        override fun onError(error: Throwable) {
                            super.onError(error)
                            pinStateSubject.onNext(CHECK)
                        }
                    })
            }
        }
    }

    /**
     * When requiresToken is set, the result is non-null even if the provider has no token.
     * Otherwise it is null.
     */
    private fun getAuthToken(): String? = if (requiresToken) {
        rsaRepository.getToken() ?: ""
    } else
        null

    private fun submitPin(pin: String) {
        // The provider's token is also passed as the fourth argument, whatever requiresToken is.
        cardsRepository.setCardPin2(card.id!!, pin, getAuthToken(), rsaRepository.getToken())
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingSingleObserver<Pin>(analytics) {
                override fun onSuccess(pinAuthorization: Pin) {
                    if (pinAuthorization.requiresTwoFaAuthentication()) {
                        // The entered PIN is stored on the response before the response is handed
                        // to the view.
                        pinAuthorization.newPin = pin
                        view?.showPinUpdate(pinAuthorization, card.id!!)
                    } else {
                        verifyMfa()
                    }
                }

                override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
                    addToComposite(disposable)
                    // The dialog is hidden as soon as the request starts.
                    view?.hideDialog()
                }

                override fun onError(error: Throwable) {
                    super.onError(error)
                    // An MfaActivityAction carries the activity id and action the view needs. Any
                    // other error becomes a warning.
                    if (error is MfaActivityAction) {
                        view?.showPinDetails(error.activityId, error.mfaAction)
                    } else {
                        showError(error)
                    }
                }
            })

    }

    private fun loadDisclaimer() {
        // If reading the remote config throws, the exception is logged and handled like a missing
        // title.
        val title = try {
            remoteConfig.get(Disclaimers::class.java, disclaimerCardPinKey)?.pin
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            null
        }

        // apply returns the title itself, so the locked view is shown only when the title is null
        // or blank.
        title?.takeIf { !it.isBlank() }?.apply {
            view?.showPinTitle(this)
        } ?: view?.showPinLocked()
    }

    private fun subscribeMfaResult() {
        view?.mfaResultStream()
            ?.subscribe(object : SwallowingObserver<MfaRequestResult>(analytics) {
                override fun onNext(mfaResult: MfaRequestResult) {
                    // Pending and SessionTimeout are ignored. Cancel resets the validator and
                    // returns to MANUAL with the set-PIN prompt.
                    when (mfaResult) {
                        is MfaRequestResult.Success -> verifyMfa()
                        is MfaRequestResult.Fail ->
                            showError(mfaResult.getThrowable())
                        is MfaRequestResult.Cancel -> {
                            displayMessages(
                                view?.getResourceString(R.string.set_a_4_digit_pin),
                                null
                            )
                            pinSetupHelper.reset()
                            pinStateSubject.onNext(MANUAL)
                        }
                        MfaRequestResult.Pending -> {}
                        MfaRequestResult.SessionTimeout -> {}
                    }
                }

                override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
                    addToComposite(disposable)
                }
            })
    }

    private fun subscribeStateChanges() {
        pinStateSubject
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingObserver<Long>() {
                override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
                    addToComposite(disposable)
                }

                // The value is the new current state. HINT and MFA each push a follow-up state
                // (VALIDATE or HINT_AUTO), which does nothing and waits.
                override fun onNext(previousValue: Long) {
                    when (previousValue) {
                        MANUAL -> {
                            view?.dismissPinDialog()
                            // PIN input is restarted so a fresh entry can begin.
                            observePinInput()
                            view?.showCard(card)
                        }

                        HINT -> {
                            val id = card.id!!
                            view?.showPinHint(id)
                            pinStateSubject.onNext(VALIDATE)
                        }

                        VALIDATE -> {}
                        HINT_AUTO -> {}

                        CHECK -> view?.showPinError()
                        MFA -> {
                            view?.showPinRetry()
                            pinStateSubject.onNext(HINT_AUTO)
                        }
                        SUBMITTING -> {}
                        else -> IllegalStateException("State $pinStateSubject unknown")
                    }
                }
            })
    }

    private fun validatePin(pinCode: String) {

        // With no view attached, a complete entry is dropped without validation.
        val view = view ?: return
        val result = pinSetupHelper.verifyPin(pinCode)

        when (result) {
            // First entry accepted, ask to confirm it
            0 ->
                displayMessages(
                    view.getResourceString(R.string.confirm_4_digit_pin),
                    null
                )
            // Repeated digits, sequential digits or confirmation mismatch
            1, 2, 3 -> displayMessages(
                view.getResourceString(R.string.set_a_4_digit_pin),
                when (result) {
                    1 -> view.getResourceString(R.string.card_pin_error_repeated_pin)
                    2 -> view.getResourceString(R.string.card_pin_error_sequential_pin)
                    3 -> view.getResourceString(R.string.card_pin_error_mismatch_pin)
                    else -> null
                }
            )
            // Code 5 shows the invalid-PIN prompt. Any unlisted code leaves the screen unchanged.
            5 -> {
                displayMessages(view.getResourceString(R.string.invalid_pin), null)
            }
            // Confirmed, send the new PIN
            4 -> {
                // SUBMITTING is pushed before the request, so the state observer leaves the screen
                // as it is while the request runs.
                pinStateSubject.onNext(SUBMITTING)
                submitPin(pinCode)
            }
        }

    }

    /**
     * The current entry is always cleared first, so the next four digits start a fresh check. Null
     * messages are skipped.
     */
    private fun displayMessages(message: String?, errorMessage: String?) {

        view?.also { view ->
            view.resetPinInput()
            message?.also { message ->
                view.showPinMessage(message)
            }
            errorMessage?.also { errorMessage ->
                view.showErrorMessage(errorMessage)
            }
        }
    }

}

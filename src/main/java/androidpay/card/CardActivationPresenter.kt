/*
 * Drives a card activation screen: it checks the digits the user enters and submits them with an
 * optional RSA token, then either hands off to a two-factor step or redraws the card. onAttach
 * starts the token refresh, the input-stream listener and the MFA result listener, and shows the
 * card. Results from the activation request and the input stream are observed on uiScheduler.
 * Every subscription's disposable goes to addToComposite. Both a successful activation with no
 * two-factor step and a successful MFA result end in updateView.
 */
package androidpay.card

import au.com.afg.R
import au.com.valrevan.repository.cards.model.Activate
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.cards.view.CardActivationView
import app.cards3.CardService
import app.error.CardErrorHandler
import app.mfa.MfaActivityAction
import app.reactive.SwallowingCompletableObserver
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import app.token.TokenProvider
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class CardActivationPresenter(
    val card: Card,
    val cardsRepository: CardService,
    private val userModel: UserRepository,
    /**
     * Scheduler where all UI updates take place.
     */
    private val uiScheduler: Scheduler,
    val analytics: AnalyticsTracker,
    val errorHandler: CardErrorHandler,
    private val isBlocking: Boolean,
    private val requiresRsaToken: Boolean,
    private val rsaRepository: TokenProvider
) : CardListPresenter() {

    /**
     * Renders the card details and activation events in the view.
     */
    private fun updateView() {
        // Shared end state after activation, MFA success or refresh(): it dismisses any dialog,
        // calls showOtpError, then redraws the card with isBlocking.
        val activationView = view ?: return

        activationView.dismissDialog()
        activationView.showOtpError()

        activationView.updateCardState(card, isBlocking)
    }

    /**
     * Returns null when no token is required; when one is required but the provider has none, an
     * empty string is sent instead, so null only ever means "not required".
     */
    private fun rsaToken() = if (requiresRsaToken) rsaRepository.getToken() ?: "" else null

    private fun startListenForAnimationCompletion() {
        val activationView = view ?: return
        // Does nothing when the view supplies no stream.
        val completions = activationView.otpRequestStream() ?: return
        // Without a seed, scan emits the first value as it is and only calls the lambda from the
        // second value on. For example, after "1234" a value "12345" differs in length, so the
        // input is cleared if the keypad shows, and "12345" is emitted; a later null re-emits
        // "12345".
        val cancellable = completions
            .observeOn(uiScheduler)
            // Keeps the latest non-null card number; clears the input when its length
            // changes while the keypad is visible.
            .scan { previous, cardNumber ->
                if (cardNumber != null && cardNumber.length != previous.length) {
                    val currentView = view
                    if (currentView != null && currentView.isKeypadVisible()) {
                        currentView.clearInput()
                    }
                }
                cardNumber ?: previous
            }
            .subscribe(
                { cardNumber -> updateCardNumberHint(cardNumber) },
                { analytics.logException(it) }
            ) ?: return

        // Registered so the stream is disposed along with the presenter's other subscriptions.
        addToComposite(cancellable)
    }

    private fun updateCardNumberHint(cardNumber: String) {
        val activationView = view ?: return
        // An empty value shows the "last eight digits" prompt and dims the keypad to 0.3 alpha;
        // any other value is shown as is at full alpha.
        if (cardNumber.isEmpty()) {
            activationView.showMessage(activationView.getResourceString(R.string.confirm_the_last_eight_digits))
            activationView.setKeypadAlpha(0.3f)
        } else {
            activationView.showMessage(cardNumber)
            activationView.setKeypadAlpha(1f)
        }
    }

    private fun mfaResults() {
        val activationView = view ?: return
        val results = activationView.mfaResultStream() ?: return
        // Unlike the activation request, this stream gets no observeOn, so its results are handled
        // on whatever thread emits them.
        results.subscribe(object : SwallowingObserver<MfaRequestResult>(analytics) {
            override fun onNext(result: MfaRequestResult) {
                when (result) {
                    is MfaRequestResult.Success -> {
                        // The cached card is dropped so it is not shown stale, then the view is
                        // redrawn; card.id!! throws if the card has no id.
                        cardsRepository.removeCardFromCache(card.id!!)
                        updateView()
                    }
                    is MfaRequestResult.Fail -> {
                        view?.showPinEntry()
                        view?.resetView()
                        view?.showErrorMessage(errorHandler.getErrorMessage(result.getThrowable()))
                    }
                    is MfaRequestResult.Cancel -> {
                        view?.resetView()
                        view?.showPinEntry()
                    }
                    is MfaRequestResult.Pending -> {
                        // Task still in progress
                    }
                    is MfaRequestResult.SessionTimeout -> {
                        // NOOP
                    }
                }
            }

            override fun onSubscribe(disposable: Disposable) {
                addToComposite(disposable)
            }
        })
    }

    /**
     * The checks run in a fixed order: a visible keypad shows showCardBlocked and stops; null or
     * empty input asks for the card number; any length other than 8 asks for the last eight digits
     * (for example "1234567"). Only input such as "12345678" reaches the request.
     */
    public override fun showMessage(cardNumber: String?) {
        val activationView = view ?: return
        if (activationView.isKeypadVisible()) {
            activationView.showCardBlocked()
            return
        }

        if (cardNumber.isNullOrEmpty()) {
            activationView.showErrorMessage(activationView.getResourceString(R.string.please_enter_your_card_number))
            return
        }

        if (cardNumber.length != 8) {
            activationView.showErrorMessage(activationView.getResourceString(R.string.please_enter_the_last_eight_digits))
            return
        }

        activationView.showProgressBar()
        activationView.showOtpError()
        val cardId = card.id!!
        // The token argument from rsaToken() may be null; the provider's current token is also
        // passed unchanged as the last argument.
        cardsRepository.activateCardWithDetails(
            cardId,
            cardNumber,
            rsaToken(),
            rsaRepository.getToken())
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingSingleObserver<Activate>(analytics) {
                override fun onSuccess(activate: Activate) {
                    // For a two-factor step the entered digits are copied onto the Activate before
                    // the view gets it with the card id.
                    if (activate.requiresTwoFaAuthentication()) {
                        activate.cardNumber = cardNumber
                        view?.showActivation(activate, cardId)
                    } else {
                        updateView()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // An MfaActivityAction error goes to showCardDetails with its activity id and
                    // action rather than a message; every other error shows a message and returns
                    // the view to PIN entry.
                    if (e is MfaActivityAction) {
                        view?.showCardDetails(e.activityId, e.mfaAction)
                        return
                    }
                    view?.showErrorMessage(errorHandler.getErrorMessage(e))
                    view?.resetView()
                    view?.showPinEntry()
                }

                override fun onSubscribe(disposable: Disposable) {
                    addToComposite(disposable)
                }
            })
    }

    /**
     * Returns the view to PIN entry with the keypad hidden, then shows the handler's message for
     * the throwable.
     */
    override fun showError(throwable: Throwable) {
        val activationView = view ?: return
        activationView.resetView()
        activationView.showPinEntry()
        activationView.hideKeypad()
        activationView.showErrorMessage(errorHandler.getErrorMessage(throwable))
    }

    override fun refresh() = updateView()

    /**
     * startListenForAnimationCompletion and mfaResults both read view and do nothing when it is
     * null, so they run after super.onAttach.
     */
    override fun onAttach(view: CardActivationView) {
        super.onAttach(view)

        // The token refresh only starts when the view supplies an activity; its disposable is
        // registered as soon as it subscribes.
        view.getActivity()?.let {
            rsaRepository.updateToken(it)
                .doOnSubscribe { disposable -> addToComposite(disposable) }
                .subscribe(DefaultObserver())
        }

        startListenForAnimationCompletion()

        view.showCard(card)

        mfaResults()
    }

    /**
     * Completion observer for the token refresh, with no overrides of its own.
     */
    class DefaultObserver : SwallowingCompletableObserver()

    companion object
}

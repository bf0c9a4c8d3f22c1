/*
 * Runs a card-adding flow as a small state machine over stateSubject, which starts at 0 and is
 * observed on the UI scheduler once a view attaches. State 0 waits up to six seconds for the first
 * non-empty card list. It then provisions the card matching cardId, or shows the list so the user
 * can pick one, which re-enters provisioning. Cards that allow push provisioning are added through
 * the repository; other cards move the flow to state 1, which checks whether the card can be
 * activated. State 2, reached when that check fails, returns to the card list.
 */
package androidpay.card

import app.cards.view.CardProgressView
import app.card.events.AndroidPayStrings
import app.cards2.InAppCardRepository
import app.cards3.CardService
import analytics.AnalyticsTracker
import app.error.BaseErrorHandler
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.cards.model.InAppCard
import com.valrevan.service.api.makeUserFriendly
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import reactive.subject.BehaviorSubject
import java.util.concurrent.TimeUnit

class CardActivationPresenter2(
    private val androidPayRepository: InAppCardRepository,
    private val cardRepository: CardService,
    private val schedulerUi: Scheduler,
    private val schedulerIo: Scheduler,
    private val analytics: AnalyticsTracker,
    val cardId: String?,
    val channelServiceErrorHandler: BaseErrorHandler
) : InAppCardPresenter() {

    // 0 loads the cards, 1 checks whether the selected card can be activated, 2 closes the flow
    val stateSubject: BehaviorSubject<Long> = BehaviorSubject.createDefault(STATE_NONE)
    /**
     * Set only after the activation check passes, and read by onLockRequested to show options for
     * that card.
     */
    private var selectedCard: Card? = null
    /**
     * Recorded as soon as provisioning starts. Its presence makes loadCards return early and makes
     * onStop re-run the activation check.
     */
    private var selectedInAppCard: InAppCard? = null

    /**
     * Returns early once a card is chosen, so a later state 0 emission does not reload the list or
     * provision again.
     */
    private fun loadCards() {
        if (hasSelectedCard()) {
            return
        }
        view?.showProgressDialog(null)
        // Only the first non-empty emission is taken. If none arrives within six seconds, the
        // timeout fails the Single and onError shows the load failure.
        androidPayRepository
            .getAllCards()
            .filter { it.isNotEmpty() }
            .firstOrError()
            .timeout(6, TimeUnit.SECONDS)
            .observeOn(schedulerUi)
            .subscribe(object : SwallowingSingleObserver<List<InAppCard>>(analytics) {
                override fun onSuccess(list: List<InAppCard>) {
                    view?.hideProgressDialog()
                    // A match is provisioned immediately. With no match, the list is shown and a
                    // pick comes back through onCardSelected.
                    val inAppCard = findMatchingCard(cardId, list)
                    if (inAppCard != null) {
                        provisionCard(inAppCard)
                    } else {
                        showCardList(list)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.hideProgressDialog()
                    analytics?.logException(e)
                    showErrorMessage("Failed to load your cards")
                }

                override fun onSubscribe(d: Disposable) {
                    this@CardActivationPresenter2.addToComposite(d)
                }
            })
    }

    private fun hasSelectedCard(): Boolean {
        return selectedInAppCard != null
    }

    /**
     * Returns without recording the card if no view is attached, because provisioning needs the
     * view's activity.
     */
    private fun provisionCard(card: InAppCard) {
        val view = view ?: return
        selectedInAppCard = card
        // Push provisioning needs the current activity, which must be non-null here or `!!`
        // throws.
        if (card.canAddToAndroidPayViaPushProvisioning) {
            view.showProgressDialog(null)

            val cardObservable = androidPayRepository.addCardToPay(view.getActivity()!!, card).observeOn(schedulerUi)

            // Errors are turned into a user-facing message through the channel error handler
            // before being shown; completion hides the progress dialog.
            subscribe(cardObservable, analytics, true, { throwable ->
                showErrorMessage(throwable.makeUserFriendly(channelServiceErrorHandler))
            }, {
                this.view?.hideProgressDialog()
            })
        } else {
            view.showSubtitle("com.google.android.apps.walletnfcrel")
            // Cards without push provisioning skip adding and go straight to the activation check.
            stateSubject.onNext(1L)
        }
    }

    /**
     * A null message shows no error, but the card list is still shown.
     */
    private fun showErrorMessage(message: String?) {
        if (message != null) {
            view?.showError(message)
        }
        view?.showCardList()
    }

    /**
     * With a requested id, the first card whose id equals it is returned, or null if none match.
     * For example, id X against cards with ids Y and X returns the second card.
     */
    private fun findMatchingCard(cardId: String?, cards: List<InAppCard>): InAppCard? {
        // Without a requested card, a single available card is picked automatically
        if (cardId == null) {
            return if (cards.size == 1) cards[0] else null
        }
        return cards.firstOrNull { cardId == it.card.id }
    }

    /**
     * Requires a selected in-app card with a non-null card id. The first emitted card model that
     * is present is tested with CONDITION_CAN_ACTIVATE, and if the source completes with no model,
     * first(false) yields false.
     */
    private fun activateCard() {
        val selectedInAppItem = selectedInAppCard!!
        val card = selectedInAppItem.card
        cardRepository
            .getCardById(card.id!!)
            .filter { it.model != null }
            .map { it.model!! }
            .map { Card.CONDITION_CAN_ACTIVATE(it) }
            .first(false)
            .observeOn(schedulerUi)
            .subscribe(object : SwallowingSingleObserver<Boolean>(analytics) {
                override fun onSuccess(canActivate: Boolean) {
                    val view = view ?: return
                    // An activatable card is remembered for onLockRequested and the empty state is
                    // shown. Otherwise a success event is tracked and the card list is shown.
                    if (canActivate) {
                        setSelectedCard(card)
                        analytics?.trackEvent(AndroidPayStrings.AndroidPaySetPinPopupEvent())
                        view.showEmptyState()
                    } else {
                        analytics?.trackEvent(AndroidPayStrings.AndroidPaySuccessEvent())
                        view.showCardList()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed lookup moves the flow to state 2, which shows the card list.
                    stateSubject.onNext(2L)
                }

                override fun onSubscribe(d: Disposable) {
                    this@CardActivationPresenter2.addToComposite(d)
                }
            })
    }

    private fun showCardList(cards: List<InAppCard>) {
        view?.showInAppCards(cards)
    }

    private fun subscribeToState() {
        // The BehaviorSubject replays its latest state to this subscriber, so the current state is
        // handled as soon as the subscription starts.
        stateSubject.observeOn(schedulerUi).subscribe(object : SwallowingObserver<Long>(analytics) {
            override fun onNext(state: Long) {
                when {
                    state == 0L -> loadCards()
                    state == 1L -> activateCard()
                    state == 2L -> view?.showCardList()
                    else -> IllegalStateException("State $state unknown")
                }
            }

            override fun onSubscribe(d: Disposable) {
                this@CardActivationPresenter2.addToComposite(d)
            }
        })
    }

    override fun onStart() {
        view?.showCardList()
    }

    override fun onStop() {
        // Re-runs the activation check when the screen stops, but only after a card has been
        // chosen.
        if (hasSelectedCard()) {
            stateSubject.onNext(1L)
        }
    }

    override fun onCardSelected(inAppCard: InAppCard) {
        provisionCard(inAppCard)
    }

    /**
     * Card options are shown only for a card that passed the activation check, but retry is shown
     * in either case.
     */
    override fun onLockRequested() {
        analytics.trackEvent(AndroidPayStrings.AndroidPaySetPinEvent())
        val card = selectedCard
        if (card != null) {
            view?.showCardOptions(card)
        }
        view?.showRetry()
    }

    override fun onUnlockRequested() {
        analytics.trackEvent(AndroidPayStrings.AndroidPaySkipPinEvent())
        view?.showCardList()
    }

    override fun onContactRequested() {
        view?.showCardList()
    }

    override fun onAttach(view: CardProgressView) {
        super.onAttach(view)
        // The state subscription starts only after the view is attached, so the initial state 0
        // runs loadCards with a view present.
        subscribeToState()
    }

    fun setSelectedCard(selectedCard: Card?) {
        this.selectedCard = selectedCard
    }

    companion object {
        private const val STATE_NONE = 0L
    }
}

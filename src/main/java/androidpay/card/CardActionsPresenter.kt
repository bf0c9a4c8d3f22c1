/*
 * Drives the action buttons on a card detail screen. On attach it loads the linked account and
 * watches the in-app card for the view's card number, pushing each card into cardSubject.
 * combineLatest joins that subject with the user's registration status to rebuild a list of
 * actions, filtered by feature flags and sorted. showActions lays that list into three slots, and
 * the third becomes a "more" slot once there are over three actions. Slot taps come back through
 * onCancel, onConfirm and onDismiss as positions 0, 1 and 2 and resolve against the stored list,
 * while scroll offsets from the view drive the card's scale.
 */
package androidpay.card

import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.cards.view.CardDetailsView
import app.cards2.InAppCardRepository
import app.cards3.CardService
import app.common.StateSource
import app.error.CardErrorHandler
import app.featureflags.FeatureFlag
import app.reactive.SwallowingObserver
import app.reactive.requireValue
import math.RangeMath
import au.com.afg.R
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.cards.model.InAppCard
import au.com.valrevan.repository.cards.model.isCredit
import com.valrevan.service.api.makeUserFriendly
import contact.SupportContactSource
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import reactive.subject.BehaviorSubject
import timber.log.Timber

class CardActionsPresenter(
    private val cardsRepository: CardService,
    private val inAppProvisioningRepository: InAppCardRepository,
    private val userModel: UserRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    val errorHandler: CardErrorHandler,
    val isUserRegistered: Boolean,
    private val featureFlagManager: StateSource,
    private val supportRepository: SupportContactSource
) : CardOptionsPresenter() {

    /**
     * Holds the latest in-app card pushed by watchInAppCard. observeActions emits nothing until
     * this subject has a value, and performAction reads the card from it.
     */
    val cardSubject = BehaviorSubject.create<InAppCard>()

    /**
     * Actions currently bound to the slots. showActions replaces the whole list, and slot taps
     * index into it.
     */
    private val actions = ArrayList<CardItem2>()

    /**
     * Last card received by watchInAppCard; the Android Pay actions do nothing while it is null.
     */
    var selectedCard: InAppCard? = null

    override fun onOptionSelected(position: Int, action: CardItem2) {
        view?.let { view ->
            performAction(action, position, view)
        }
    }

    /**
     * Cancel, confirm and dismiss stand for the first, second and third slots, positions 0, 1 and
     * 2.
     */
    override fun onCancel() {
        view?.let { view ->
            onActionClicked(0, view)
        }
    }

    override fun onConfirm() {
        view?.let { view ->
            onActionClicked(1, view)
        }
    }

    override fun onDismiss() {
        view?.let { view ->
            onActionClicked(2, view)
        }
    }

    /**
     * Keeps the actions whose matches accepts this card and registration state and whose feature
     * flag allows them, ordered by PriorityComparator.
     */
    private fun buildActions(
        card: InAppCard,
        isUserRegistered: Boolean
    ): List<CardItem2> {
        return CardItem2.values().filter {
            it.matches(card, isUserRegistered)
        }.filter {
            isActionEnabled(it)
        }.sortedWith(PriorityComparator())
    }

    /**
     * Entries from index 2 onward, which are shown behind the "more" slot; with five actions these
     * are indices 2, 3 and 4.
     */
    private fun overflowActions(actions: ArrayList<CardItem2>) =
        actions.subList(2, actions.size)

    private fun observeActions() {
        // Rebuilds the list whenever the card or the user status changes. A user counts as
        // registered if registration is not required or the constructor flag is set, and nothing
        // is emitted until both sources have produced a value.
        Observables.combineLatest(
            cardSubject,
            userModel.getUserStatus().toObservable()
        ) { card, userStatus ->
            val isRegistered = !userStatus.isRegistrationRequired
                || isUserRegistered

            buildActions(card, isRegistered)
        }.observeOn(uiScheduler).subscribe(object : SwallowingObserver<List<CardItem2>>(analytics) {
            override fun onSubscribe(d: Disposable) {
                addToComposite(d)
            }

            override fun onNext(t: List<CardItem2>) {
                showActions(t)
            }
        })
    }

    /**
     * Maps each action to a single view call; the slot position is passed on only for SET_PIN.
     */
    private fun performAction(action: CardItem2, position: Int, view: CardDetailsView) {
        when (action) {
            CardItem2.ACTIVATE -> {
                view.showCardImage(cardSubject.requireValue().card)
            }
            CardItem2.SET_PIN -> {
                view.showCardPosition(cardSubject.requireValue().card, position)
            }
            CardItem2.LOCK -> {
                view.showBalance(view.getCardNumber())
            }
            CardItem2.UNLOCK -> {
                view.showHolderName(view.getCardNumber())
            }
            CardItem2.SUPPORT -> {
                // Credit cards look up the "credit_card" support number, and all other cards the
                // "transaction" one.
                val key = if (cardSubject.requireValue().card.isCredit) {
                    "credit_card"
                } else {
                    "transaction"
                }

                view.showStatus(supportRepository.getPhoneNumber(key))
            }
            CardItem2.ADD_TO_ANDROID_PAY -> {
                view.showExpiry(view.getCardNumber())
            }
            // Needs both an attached activity and a selected card, otherwise the tap is ignored; a
            // failure is shown as a user-friendly message through showCardName.
            CardItem2.SET_AS_DEFAULT_IN_ANDROID_PAY -> view.getActivity()?.let { activity ->
                val card = selectedCard
                if (card != null) {
                    inAppProvisioningRepository.pushProvisioning(activity, card)
                        .subscribeOn(ioScheduler)
                        .observeOn(uiScheduler)
                        .subscribe(onError = { throwable ->
                            this.view?.showCardName(throwable.makeUserFriendly(errorHandler))
                        })
                }
            }
            // Same guards and error display as the branch above, but this one calls provisionCard.
            CardItem2.REMOVE_FROM_ANDROID_PAY -> view.getActivity()?.let { activity ->
                val card = selectedCard
                if (card != null) {
                    inAppProvisioningRepository.provisionCard(activity, card)
                        .subscribeOn(ioScheduler)
                        .observeOn(uiScheduler)
                        .subscribe(onError = { throwable ->
                            this.view?.showCardName(throwable.makeUserFriendly(errorHandler))
                        })
                }
            }
            else -> {
                // Any action without its own branch above shows a placeholder message naming it.
                view.showCardName("Action ${action.name} not supported yet")
            }
        }
    }

    /**
     * With more than three actions, slot 2 is the "more" slot and opens the overflow list.
     * Otherwise the position indexes actions directly, so the list must hold an entry at that
     * position.
     */
    private fun onActionClicked(position: Int, view: CardDetailsView) {
        val isOverflowAction = actions.size > 3 && position == 2
        if (isOverflowAction) {
            view.showTransactions(overflowActions(actions))
        } else {
            performAction(actions[position], position, view)
        }
    }

    /**
     * Fills the slot from the action at that index, or reports it unused through showSelectedTab
     * when the list is too short; with two actions, index 2 takes the second path.
     */
    private fun bindAction(index: Int, actions: ArrayList<CardItem2>) {
        if (actions.size >= index + 1) {
            actions[index].let { action ->
                view?.showLimits(
                    index,
                    action.titleRes,
                    action.iconRes,
                    action.isEnabled
                )
            }
        } else {
            view?.showSelectedTab(index)
        }
    }

    private fun showActions(actions: List<CardItem2>) {
        this.actions.clear()
        this.actions.addAll(actions)
        // With more than three actions only two real actions fit and slot 2 becomes "more"; with
        // exactly three, all three are bound directly.
        if (actions.size > 3) {
            (0..1).forEach {
                bindAction(it, this.actions)
            }

            view?.showLimits(2, R.string.more, R.drawable.ic_one_ui_more_24, true)
        } else {
            (0..2).forEach {
                bindAction(it, this.actions)
            }
        }
    }

    /**
     * Looks up the account by the card number passed from onAttach and skips any wrapper that has
     * no model.
     */
    private fun loadAccount(accountId: String) {
        cardsRepository.getAccount(accountId)
            .filter { it.modelOrNull != null }
            .map {
                it.modelOrNull!!
            }
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingObserver<Account>(analytics) {
                override fun onNext(account: Account) {
                    view?.showLinkedAccount(account)
                }

                override fun onSubscribe(d: Disposable) {
                    addToComposite(d)
                }
            })
    }

    /**
     * Each emission sets selectedCard before pushing to cardSubject, so by the time the action
     * list is rebuilt the Android Pay actions already see the same card.
     */
    private fun watchInAppCard(cardId: String) {
        Timber.tag(TAG).d("watchInAppCard")
        return inAppProvisioningRepository.getCard(cardId)
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingObserver<InAppCard>(analytics) {
                override fun onNext(card: InAppCard) {
                    selectedCard = card
                    view?.showInAppCard(card)
                    cardSubject.onNext(card)
                }

                override fun onSubscribe(d: Disposable) {
                    addToComposite(d)
                }
            })
    }

    private fun watchScrollProgress(
        position: Int,
        progressObservable: Observable<Pair<Int, Float>>
    ) {
        // Turns (page, offset) into this card's distance from centre: 1 minus the offset on page
        // position-1, the offset itself on its own page, and 1 elsewhere. For position 3, (2,
        // 0.25) gives 0.75 and (3, 0.1) gives 0.1.
        progressObservable.map(fun (it: Pair<Int, Float>): Float {
            return when {
                it.first == position - 1 -> 1f - it.second
                it.first == position -> it.second
                else -> 1f
            }
        })
            .distinctUntilChanged()
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingObserver<Float>(analytics) {
                override fun onNext(t: Float) {
                    // Closeness is 1 minus that distance, passed to RangeMath.clamp with bounds
                    // 0.7 and 1. A distance of 0.1 gives 0.9, and 0.75 gives 0.25, which the clamp
                    // raises to 0.7.
                    val progress = 1f - Math.abs(t)
                    val scale = RangeMath.clamp(
                        progress,
                        0.7f,
                        1f
                    )

                    view?.setProgress(scale)
                }

                override fun onSubscribe(d: Disposable) {
                    addToComposite(d)
                }
            })
    }

    /**
     * Starts the four subscriptions, keyed by the view's card number and position. observeActions
     * relies on watchInAppCard to feed cardSubject.
     */
    override fun onAttach(view: CardDetailsView) {
        super.onAttach(view)
        val cardNumber = view.getCardNumber()
        loadAccount(cardNumber)
        watchInAppCard(cardNumber)
        watchScrollProgress(
            position = view.position,
            progressObservable = view.limitStream()
        )

        observeActions()
    }

    /**
     * Only the four card actions below depend on feature flags; every other action counts as
     * enabled.
     */
    fun isActionEnabled(action: CardItem2): Boolean {
        return when (action) {
            CardItem2.ACTIVATE -> featureFlagManager.isAllowed(FeatureFlag.CARD_ACTION_ACTIVATE.key)
            CardItem2.SET_PIN -> featureFlagManager.isAllowed(FeatureFlag.CARD_ACTION_CHANGE_PIN.key)
            CardItem2.LOCK -> featureFlagManager.isAllowed(FeatureFlag.CARD_ACTION_LOCK.key)
            CardItem2.UNLOCK -> featureFlagManager.isAllowed(FeatureFlag.CARD_ACTION_UNLOCK.key)
            else -> true
        }
    }

    companion object {
        private val TAG =
            SelectableCardPresenter::class.java.simpleName
    }
}

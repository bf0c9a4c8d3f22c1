/*
 * Drives a card list screen. It turns the card repository's stream into list items, picks a status
 * view from the activatable cards and the in-app provisioned cards, and routes user actions to
 * repository calls or view navigation. onAttach starts two subscriptions on watchCards: one feeds
 * the item list and the other chooses between the error, refresh and loading states. Every Rx
 * subscription here is registered through addToComposite. Item lists are built on the io scheduler
 * and applied on the UI scheduler, wholesale the first time and by diff after that.
 */
package androidpay.card

import android.view.View
import app.cards.view.CardsListView
import app.cards2.InAppCardRepository
import app.cards3.CardService
import app.common.ModelWrapper
import app.common.isUpToDate as isFresh
import app.error.CardErrorHandler
import app.error.DefaultErrorHandler
import app.list.diff.ItemDiffer
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import app.util.containsErrorTryAgain
import au.com.valrevan.cards.view.item.CardItem
import au.com.valrevan.cards.view.item.EmptyStatusItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.dashboard.view.item.UnavailableBalancesItem
import au.com.valrevan.recyclerview.item.ErrorTryAgainItem
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.cards.model.CardDetailsList
import au.com.valrevan.repository.cards.model.InAppCard
import au.com.valrevan.view.item.LastRefreshItem
import analytics.AnalyticsTracker
import com.valrevan.service.api.makeUserFriendly
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit

class CardsPresenter(val cardsRepository: CardService,
                     private val inAppProvisioningRepository: InAppCardRepository,
                     private val uiScheduler: Scheduler,
                     private val ioScheduler: Scheduler,
                     private val analytics: AnalyticsTracker,
                     private val errorHandler: DefaultErrorHandler,
                     private val cardErrorHandler: CardErrorHandler,
                     val activationEnabled: Boolean)
    : CardDetailsPresenter() {

    /**
     * The list last handed to the view whole, used as the old side when later lists are diffed.
     */
    private val items = ArrayList<BaseItem<*, *>>()
    private val diffUpdater = ItemDiffer()
    /**
     * Holds the refreshAll subscription started by onHelpClicked.
     */
    private var subscription: Disposable? = null

    /**
     * Shows a card's detail in three timed steps on the UI scheduler: it resets the list, scrolls
     * to the card after 300 ms, then opens the detail 600 ms later. RxJava's delay moves emissions
     * onto its computation scheduler, so each delay is followed by observeOn(uiScheduler) before
     * the view is touched.
     */
    private fun scheduleCardUpdate(card: Card) {
        Single.just(card)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doOnSuccess { resetList() }
                .delay(DELAY_AFTER_SCROLL, TimeUnit.MILLISECONDS)
                .observeOn(uiScheduler)
                .doOnSuccess {
                    val id = it.id!!
                    // When the card is not found the index is -1, and the scroll falls back to the
                    // top.
                    val cardPosition = findCardIndex(items, id)
                    view?.scrollToPosition(if (cardPosition == -1) 0 else cardPosition)
                }
                .delay(DELAY_AFTER_CREATE_ACTIVITY_TRANSITION, TimeUnit.MILLISECONDS)
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingSingleObserver<Card>(analytics) {

                    override fun onSubscribe(d: Disposable) {
                        addToComposite(d)
                    }

                    override fun onSuccess(t: Card) {
                        view?.showCardDetail(card)
                    }
                })
    }

    /**
     * Builds the items in a fixed order: an error row, a stale-data row, a single partial-error
     * banner, then one CardItem per card. With an error and cards present, for example, the result
     * is [ErrorTryAgainItem, CardItem...].
     */
    fun buildDetailItems(cardDetailsWrapper: ModelWrapper<CardDetailsList>): ArrayList<BaseItem<*, *>> {
        val items = ArrayList<BaseItem<*, *>>()
        val cardDetails = cardDetailsWrapper.model
        val error = cardDetailsWrapper.error

        if (error != null) {
            items.add(ErrorTryAgainItem("loading", error.makeUserFriendly(errorHandler)))
        }

        if (cardDetails != null) {
            if (!cardDetails.isFresh()) {
                items += LastRefreshItem(cardDetails.timeReceived)
            }

            // Partial errors with a null code, or with a code the handler maps to null, are
            // dropped. If codes A and B both map to messages, only A's message is shown.
            val messages = ArrayList<String>()
            cardDetails.partialErrors
                    .forEach { it.code?.let(cardErrorHandler::getErrorMessage)?.let(messages::add) }
            if (messages.isNotEmpty()) {
                items += UnavailableBalancesItem(messages[0])
            }

            cardDetails.cardList
                    ?.map { CardItem(it) }
                    ?.let { items.addAll(it) }
            // The empty-state row is added only when nothing above produced an item, and only
            // while a view exists to supply the strings. An error row therefore suppresses it.
            if (items.isEmpty()) {
                view?.let {
                    items += EmptyStatusItem(
                            it.getResourceString(au.com.afg.cards.R.string.cards_empty_list_header,
                                    it.getResourceString(au.com.afg.R.string.institution_name)),
                            it.getResourceString(au.com.afg.cards.R.string.cards_empty_list_body))
                }
            }
        }

        return items
    }

    /**
     * Emits nothing until both sources have emitted, because combineLatest waits for a first value
     * from each. The in-app source errors if it stays silent for 2 seconds.
     */
    private fun observeCardsAndProvisioning() {
        val cardsObservable = cardsRepository.watchCards()
                .map { it.model?.cardList?.filter(Card.CONDITION_CAN_ACTIVATE) ?: emptyList() }
        val inAppProvisionedCards = inAppProvisioningRepository.getCards()
                .timeout(2, TimeUnit.SECONDS)

        Observables.combineLatest(cardsObservable, inAppProvisionedCards) { t1, t2 -> t1 to t2 }
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingObserver<Pair<List<Card>, List<InAppCard>>>(analytics) {

                    override fun onSubscribe(d: Disposable) {
                        addToComposite(d)
                    }

                    override fun onNext(next: Pair<List<Card>, List<InAppCard>>) {
                        val (cards, inApp) = next
                        // Branches in priority order: in-app cards found while no refresh is
                        // running show the error state; cached data, no activatable card or
                        // disabled activation refresh the list; anything else shows loading.
                        if (!cardsRepository.isRefreshing && inApp.isNotEmpty()) {
                            view?.showCardsError()
                        } else if (cardsRepository.isCached
                                || !cards.any(Card.CONDITION_CAN_ACTIVATE)
                                || !activationEnabled) {
                            view?.refreshCards()
                        } else {
                            view?.showCardsLoading()
                        }
                    }
                })
    }

    /**
     * Each emission hides the pull-to-refresh spinner once a backend call has been made, builds
     * items off the UI thread, then shows them. It also triggers an in-app card refresh, whose
     * results reach observeCardsAndProvisioning through getCards.
     */
    private fun observeCardDetails() {
        cardsRepository.watchCards()
                .observeOn(uiScheduler)
                .doOnNext {
                    if (it.hasBackendCallBeenMade()) {
                        view?.hideSwipeRefreshLayout()
                    }
                }
                .observeOn(ioScheduler)
                .map { buildDetailItems(it) }
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingObserver<List<BaseItem<*, *>>>(analytics) {
                    override fun onSubscribe(d: Disposable) {
                        addToComposite(d)
                        view?.showProgressBar()
                    }

                    override fun onNext(result: List<BaseItem<*, *>>) {
                        // Results that arrive after the view detaches are dropped.
                        if (!isViewAttached) return
                        showItems(result)
                        // An error row sits first in the list, so scrolling to the top makes it
                        // visible.
                        if (view != null && result.containsErrorTryAgain()) {
                            view?.scrollBackToTop()
                        }
                    }
                })

        inAppProvisioningRepository.refreshCards()
                .observeOn(uiScheduler)
                .subscribe(analytics)
    }

    private fun findCardIndex(list: ArrayList<BaseItem<*, *>>, id: String): Int {
        return list.indexOfFirst {
            (it as? CardItem)?.item?.id == id
        }
    }

    /**
     * Only the first non-empty batch is copied into items. Later batches are passed to diffUpdater
     * with items as the old content.
     */
    private fun showItems(items: List<BaseItem<*, *>>) {
        if (this.items.isEmpty()) {
            this.items.addAll(items)
            view?.updateContent(items)
        } else {
            view?.let { diffUpdater.applyDiff(this.items, items, it.getSmootherImpl()) }
        }
    }

    private fun showError(throwable: Throwable) {
        view?.showSnackBarMessage(throwable.makeUserFriendly(errorHandler))
    }

    override fun onRefresh() {
        if (!isViewAttached) return
        resetList()
        cardsRepository.reloadCards()
    }

    /**
     * Unlike onRefresh, this clears the cached cards instead of reloading them.
     */
    override fun onDismiss() {
        if (!isViewAttached) return
        resetList()
        cardsRepository.clearCache()
    }

    override fun onCardSelected(card: Card) {
        scheduleCardUpdate(card)
    }

    /**
     * Waits for the first emission that has at least one activatable card. firstOrError errors if
     * the stream ends before such an emission arrives. A single card opens its detail directly,
     * and two or more open a chooser.
     */
    override fun onAddToWallet() {
        if (!isViewAttached) return

        val cardsObservable = cardsRepository.watchCards()
                .filter { it.model?.cardList?.isNotEmpty() ?: false }
                .map { it.model?.cardList?.filter(Card.CONDITION_CAN_ACTIVATE) ?: listOf() }
                .filter(List<Card>::isNotEmpty)

        cardsObservable.firstOrError()
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingSingleObserver<List<Card>>(analytics) {
                    override fun onSubscribe(d: Disposable) {
                        addToComposite(d)
                    }

                    override fun onSuccess(cardList: List<Card>) {
                        if (cardList.size == 1) {
                            scheduleCardUpdate(cardList[0])
                        } else {
                            view?.showCards(cardList)
                        }
                    }
                })
    }

    override fun onManageCard() {
        if (!isViewAttached) return
        resetList()
        view?.showCardsEmpty()
    }

    override fun onCardTransition(card: Card, itemView: View, imgCard: View) {
        if (!isViewAttached) return
        view?.showCardTransition(card.id!!, itemView, imgCard)
    }

    /**
     * Returns early while the stored refreshAll subscription reports itself subscribed. Both
     * completion and error hide the spinner, and an error also shows a snackbar.
     */
    override fun onHelpClicked() {
        if (subscription.isSubscribed()) return

        subscription = cardsRepository.refreshAll()
                .observeOn(uiScheduler)
                .subscribe(analytics,
                        onError = { throwable ->
                            view?.hideSwipeRefreshLayout()
                            showError(throwable)
                        },
                        onComplete = { view?.hideSwipeRefreshLayout() })
    }

    /**
     * super.onAttach runs first so that the view is available when the two observers start using
     * it.
     */
    override fun onAttach(view: CardsListView) {
        super.onAttach(view)

        observeCardDetails()
        observeCardsAndProvisioning()
    }

    /**
     * Does nothing while detached. Otherwise it asks the view to refresh and jumps back to the
     * top.
     */
    fun resetList() {
        if (!isViewAttached) return
        view?.refreshCards()
        view?.scrollBackToTop()
    }

    companion object {
        /**
         * Both delays are in milliseconds and run one after the other in scheduleCardUpdate, so
         * the detail opens about 900 ms after the reset.
         */
        private const val DELAY_AFTER_SCROLL: Long = 300
        private const val DELAY_AFTER_CREATE_ACTIVITY_TRANSITION: Long = 600
    }
}

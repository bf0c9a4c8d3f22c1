/*
 * Presents the list of cards. It subscribes to the card service, reports errors and whether the
 * data is current, and republishes the list only when its ids change, scrolling to the card chosen
 * at construction. On attach it also asks the in-app card repository to refresh, and it maps a
 * selected card id back to that card's index in the latest list.
 */
package androidpay.card

import analytics.AnalyticsTracker
import app.accounts.formatTimestamp
import app.auth.UserRepository
import app.cards.view.CardDetailsListView
import app.cards2.InAppCardRepository
import app.cards3.CardService
import app.common.ModelWrapper
import app.common.isUpToDate
import app.error.CardErrorHandler
import app.reactive.SwallowingObserver
import au.com.valrevan.repository.cards.model.CardDetailsList
import com.valrevan.service.api.makeUserFriendly
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class CardListPresenter2(
    initialSelectedCardId: String,
    private val cardsRepository: CardService,
    private val inAppProvisioningRepository: InAppCardRepository,
    private val userModel: UserRepository,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    val errorHandler: CardErrorHandler
) : SelectableCardPresenter() {
    /**
     * Ids from the last published list. Each update is compared against them, so a change in the
     * data alone, with the same cards in the same order, does not redraw the list.
     */
    var cardIds = emptyList<String>()

    val initialSelectedCardId: String

    init {
        this.initialSelectedCardId = initialSelectedCardId
    }

    private fun watchCards() {
        cardsRepository.watchCards()
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingObserver<ModelWrapper<CardDetailsList>>(analytics) {
                override fun onNext(wrapper: ModelWrapper<CardDetailsList>) {
                    val model = wrapper.model
                    val error = wrapper.error
                    if (error != null) {
                        view?.showSnackBarMessage(error.makeUserFriendly(errorHandler))
                    }
                    if (model == null) {
                        return
                    }
                    // Stops here when the wrapper has no model or no card list, after any error
                    // has already been shown.
                    val cardDetailsList = model.cardList ?: return
                    if (model.isUpToDate()) {
                        view?.showListLoading()
                    } else {
                        view?.showListTitle(formatTimestamp(model.timeReceived))
                    }
                    val cardIds = cardDetailsList.map {
                        // Every card must carry an id, since a null id throws here.
                        it.id!!
                    }
                    if (cardIds != this@CardListPresenter2.cardIds) {
                        this@CardListPresenter2.cardIds = cardIds

                        view?.showCardDetailsList(model)

                        // indexOfFirst gives -1 when the initial card is not in the list.
                        val position = cardDetailsList.indexOfFirst {
                            it.id == initialSelectedCardId
                        }

                        view?.showListPosition(position)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    addToComposite(d)
                }
            })

        // Triggers a refresh of in-app cards, subscribed with the analytics tracker.
        inAppProvisioningRepository.refreshCards()
            .observeOn(uiScheduler)
            .subscribe(analytics)
    }

    override fun onCardSelected(cardId: String) {
        // indexOf yields -1 for an id that is not in the latest list.
        view?.let { view ->
            view.showListCount(cardIds.indexOf(cardId))
        }
    }

    override fun onEmptyList() {
        view?.showEmptyList()
    }

    override fun onAttach(view: CardDetailsListView) {
        super.onAttach(view)
        watchCards()
    }
}

/*
 * Declares the cards list screen contract, covering loading, empty and error states, refresh and
 * scroll control, and diff-based content updates.
 */
package app.cards.view

import android.view.View
import app.list.diff.ItemDiffer
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.cards.model.Card

interface CardsListView : MvpView {
    fun showCards(cardsList: List<Card>)
    fun showCardsLoading()
    fun showCardDetail(card: Card)
    /**
     * Receives the card number and the two views involved in the transition to that card.
     */
    fun showCardTransition(
        cardNumber: String,
        cardInfoView: View,
        cardHeaderView: View
    )
    fun showCardsEmpty()
    fun showCardsError()
    fun showProgressBar()
    fun hideSwipeRefreshLayout()
    fun showSnackBarMessage(message: String)
    fun refreshCards()
    fun scrollBackToTop()
    fun scrollToPosition(position: Int)
    /**
     * The view supplies the ItemDiffer callback used to compare BaseItem entries when content
     * changes.
     */
    fun getSmootherImpl(): ItemDiffer.Callback<BaseItem<*, *>>
    fun updateContent(moneyDataItems: List<BaseItem<*, *>>)
}

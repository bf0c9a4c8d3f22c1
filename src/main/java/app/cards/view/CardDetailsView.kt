/*
 * Declares the card details screen contract. The view supplies a position and a card number,
 * renders the card's fields, balance, transactions and limits, and exposes an Observable that
 * others read limit changes from.
 */
package app.cards.view

import android.app.Activity
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.cards.model.InAppCard
import androidpay.card.CardItem2
import io.reactivex.Observable

interface CardDetailsView : MvpView {
    /**
     * A read-only property the view must provide, unlike the rest of the members, which are
     * functions.
     */
    val position: Int
    fun getCardNumber(): String
    fun getActivity(): Activity?
    fun showCardImage(card: Card)
    fun showBalance(cardAvailableBalance: String)
    fun showCardPosition(card: Card, position: Int)
    fun setProgress(maxProgressed: Float)
    fun showExpiry(expiryFormatted: String)
    fun showLinkedAccount(account: Account)
    fun showHolderName(cardOwner: String)
    fun showInAppCard(card: InAppCard)
    fun showCardName(cardName: String)
    fun showStatus(cardStatus: String)
    fun showTransactions(transList: List<CardItem2>)
    /**
     * This flows outward: subscribers receive Int and Float pairs that the view emits.
     */
    fun limitStream(): Observable<Pair<Int, Float>>
    fun showLimits(newCardLimit: Int, currentCardLimit: Int, stepIncrement: Int, animate: Boolean)
    fun showSelectedTab(isAtm: Int)
}

/*
 * Declares what a card details list screen must render: the list or an empty state, a title, a
 * count, a loading state, a list position and snackbar messages.
 */
package app.cards.view

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.cards.model.CardDetailsList

interface CardDetailsListView : MvpView {
    fun showCardDetailsList(item: CardDetailsList)
    fun showEmptyList()
    fun showListTitle(title: String)
    fun showListCount(displayedNumber: Int)
    fun showListLoading()
    fun showListPosition(listPosition: Int)
    fun showSnackBarMessage(message: String)
}

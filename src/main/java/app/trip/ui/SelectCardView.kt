/*
 * Screen contract for choosing cards: exposes the card search text as an Observable and shows card
 * items, an empty result, loading, error or retry.
 */
package app.trip.ui

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import io.reactivex.Observable

interface SelectCardView : MvpView {
    val cardQueryFlow: Observable<String>

    fun showCards(items: List<BaseItem<*, *>>)
    fun showNoCards()
    fun hideCards()

    fun showLoading()
    fun showError()
    fun showRetry()
}

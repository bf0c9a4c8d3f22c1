/*
 * Contract between a screen and a transaction presenter: load or page transactions as item lists,
 * build an error state, reset, and hold the subscription passed to setSubscription.
 */
package transaction.presenter

import au.com.valrevan.telrario.item.BaseItem
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

interface TransactionPresenter {
    fun reset()
    fun buildItemsWithError(error: String): ArrayList<BaseItem<*, *>>
    fun loadTransactions(reset: Boolean, refresh: Boolean): Observable<ArrayList<BaseItem<*, *>>>
    fun hasMore(): Boolean
    fun loadMoreTransactions(): Observable<ArrayList<BaseItem<*, *>>>
    fun onLoadingChanged(loading: Boolean)
    fun isSubscribed(): Boolean
    fun setSubscription(subscription: Disposable)
}

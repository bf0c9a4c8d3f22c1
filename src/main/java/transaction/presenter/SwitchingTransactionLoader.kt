/*
 * Acts as one TransactionPresenter by passing each call to either the cash loader or the
 * investment loader, chosen by a flag that onLoadingChanged sets and that defaults to cash. reset
 * is the one call that reaches both loaders. Because the choice is made again on every call, the
 * flag must be set before loading.
 */
package transaction.presenter

import au.com.valrevan.telrario.item.BaseItem
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class SwitchingTransactionLoader(
  private val cashTransactionLoader: AccountTransactionPresenter,
  private val investmentTransactionLoader: InvestmentTransactionPresenter
) : TransactionPresenter {

  private var useCashLoader = true

  private fun activeLoader(): TransactionPresenter {
    return if (useCashLoader) cashTransactionLoader else investmentTransactionLoader
  }

  override fun reset() {
    // Both loaders are reset, not only the active one.
    cashTransactionLoader.reset()
    investmentTransactionLoader.reset()
  }

  override fun buildItemsWithError(error: String): ArrayList<BaseItem<*, *>> {
    return activeLoader().buildItemsWithError(error)
  }

  override fun onLoadingChanged(useCashLoader: Boolean) {
    this.useCashLoader = useCashLoader
  }

  override fun hasMore(): Boolean {
    return activeLoader().hasMore()
  }

  override fun loadMoreTransactions(): Observable<ArrayList<BaseItem<*, *>>> {
    return activeLoader().loadMoreTransactions()
  }

  override fun loadTransactions(filtersChanged: Boolean, customDate: Boolean): Observable<ArrayList<BaseItem<*, *>>> {
    return activeLoader().loadTransactions(filtersChanged, customDate)
  }

  override fun isSubscribed(): Boolean {
    return activeLoader().isSubscribed()
  }

  /**
   * Stored on whichever loader is active now; after a switch, isSubscribed asks the other loader.
   */
  override fun setSubscription(disposable: Disposable) {
    activeLoader().setSubscription(disposable)
  }
}

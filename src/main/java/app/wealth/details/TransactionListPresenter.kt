/*
 * Presents a paged list of investment transactions, while the TransactionPresenter does the
 * loading and builds the rows. fetchTransactions runs a full load, replaces the previous load's
 * subscription, hides loading indicators on each result, and shows errors either as a snackbar or
 * as error rows. loadNextPage appends the next page when the footer row is tapped. Every
 * subscription goes both to addToComposite and to the loader's setSubscription, and the loader's
 * isSubscribed is what keeps loads from overlapping.
 */
package app.wealth.details

import app.error.DefaultErrorHandler
import app.reactive.SwallowingObserver
import app.list.diff.ItemDiffer
import app.wealth.history.InvestmentTransactionsView
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.transaction.view.item.FooterLoadingItem
import analytics.AnalyticsTracker
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import listindex.isValidIndex
import transaction.presenter.TransactionPresenter

class TransactionListPresenter(
    private val transactionLoader: TransactionPresenter,
    private val uiScheduler: Scheduler,
    private val errorHandler: DefaultErrorHandler,
    private val analytics: AnalyticsTracker
) : AbstractDetailPresenter() {

    private val listDiffer = ItemDiffer()
    /**
     * Handle of the latest load; fetchTransactions passes it to unSubscribe before replacing it,
     * while loadNextPage replaces it without that call.
     */
    private var currentSubscription: Disposable? = null
    private val items: ArrayList<BaseItem<*, *>> = arrayListOf()

    override fun loadContent() {
        // loadContent and reloadContent differ only in the flag given to onLoadingChanged, true
        // here and false for a reload; both reset the list and show errors as rows.
        transactionLoader.onLoadingChanged(true)
        fetchTransactions(shouldReset = true, showErrorInSnackBar = false)
    }

    override fun reloadContent() {
        transactionLoader.onLoadingChanged(false)
        fetchTransactions(shouldReset = true, showErrorInSnackBar = false)
    }

    override fun clearContent() {}

    override fun onItemClicked(position: Int) {
        with(items) {
            if (!isValidIndex(position)) {
                return
            }
        }

        // Taps are ignored while the loader reports an active load, so a footer tap cannot start a
        // page load on top of another load.
        if (transactionLoader.isSubscribed()) {
            return
        }
        when (items[position]) {
            is FooterLoadingItem -> loadNextPage()
        }
    }

    override fun showEmptyState() {
        if (!isViewAttached()) {
            return
        }
        transactionLoader.reset()
        // Resets the loader but asks for a list reset only when nothing is shown yet; errors go to
        // the snackbar, so rows already shown stay in place.
        fetchTransactions(shouldReset = items.isEmpty(), showErrorInSnackBar = true)
    }

    fun showItems(newItems: ArrayList<BaseItem<*, *>>) {
        applyItems(newItems)
    }

    override fun onAttach(view: InvestmentTransactionsView) {
        super.onAttach(view)
        transactionLoader.reset()
        if (view.shouldShowInvestmentTransactions()) {
            transactionLoader.onLoadingChanged(false)
        }
        fetchTransactions(items.isEmpty(), false)
    }

    fun showSnackBarError(errorMessage: String) {
        view?.showSnackBarMessage(errorMessage)
    }

    fun hideLoadingIndicators() {
        view?.apply {
            hideProgressDialog()
            hideSwipeRefreshLayout()
        }
    }

    override fun onDetach() {
        hideLoadingIndicators()
        super.onDetach()
    }

    private fun loadNextPage() {
        // Both checks are repeated here, so the method does nothing while a load is active or when
        // hasMore is false.
        if (!transactionLoader.isSubscribed() && transactionLoader.hasMore()) {
            transactionLoader.loadMoreTransactions()
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingObserver<ArrayList<BaseItem<*, *>>>(analytics) {
                    override fun onNext(items: ArrayList<BaseItem<*, *>>) {
                        showItems(items)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        val errorMessage = errorHandler.getErrorMessage(e)
                        val items = transactionLoader.buildItemsWithError(errorMessage)
                        showItems(items)
                    }

                    override fun onSubscribe(d: Disposable) {
                        currentSubscription = d
                        currentSubscription?.apply { addToComposite(this) }
                        transactionLoader.setSubscription(d)
                    }
                })
        }
    }

    private fun fetchTransactions(shouldReset: Boolean, showErrorInSnackBar: Boolean) {
        transactionLoader.loadTransactions(shouldReset, showErrorInSnackBar)
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingObserver<ArrayList<BaseItem<*, *>>>(analytics) {
                override fun onNext(items: ArrayList<BaseItem<*, *>>) {
                    hideLoadingIndicators()
                    showItems(items)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    hideLoadingIndicators()
                    val errorMessage = errorHandler.getErrorMessage(e)
                    // For example, showEmptyState passes true, so a failure only shows a snackbar;
                    // the other callers pass false, so the failure becomes rows from
                    // buildItemsWithError.
                    when (showErrorInSnackBar) {
                        true -> showSnackBarError(errorMessage)
                        false -> {
                            val items = transactionLoader.buildItemsWithError(errorMessage)
                            showItems(items)
                        }
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    unSubscribe(currentSubscription)
                    currentSubscription = d
                    currentSubscription?.apply { addToComposite(this) }
                    view?.showProgressBar()
                    transactionLoader.setSubscription(d)
                }
            })
    }

    private fun applyItems(items: ArrayList<BaseItem<*, *>>) {
        // The first non-empty batch is copied in and shown with updateContent, and later batches
        // are diffed against the shown rows: with 0 rows shown and a batch of 10, all 10 are
        // added, and with 10 shown, the new list goes to applyDiff.
        when {
            this.items.isEmpty() -> {
                this.items.addAll(items)
                view?.updateContent(this.items)
            }
            else -> {
                view?.let {
                    listDiffer.applyDiff(this.items, items, it.getSmootherImpl())
                }
            }
        }
    }

}

/*
 * Keeps one query at a time. Submitting a query resets the filter, stats and paging, saves it to
 * recent searches and starts a search, while clearing it goes back to the recent list. Each search
 * first gets the query's stats, once per query and reused for later pages and filters, then loads
 * one page of transactions. A new search disposes the previous one, so only the latest stays
 * alive. items holds the rows on screen and is handed back to the item builder on every rebuild.
 */
package app.search2

import android.view.View
import analytics.AnalyticsTracker
import app.common.StateSource
import app.common2.StatsModel
import app.core.ServerEnvironment
import app.error.DefaultErrorHandler
import app.option.Option
import app.telrario.view.TelraRioView
import app.transaction2.TransactionRepository
import au.com.afg.R
import au.com.valrevan.repository.stats.model.Node
import au.com.valrevan.repository.stats.model.Stats
import au.com.valrevan.repository.transaction.model.TransactionList
import au.com.valrevan.search.model.SearchModel
import au.com.valrevan.search.view.item.RecentSearchItem
import au.com.valrevan.search.view.item.TransactionSearchItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.transaction.view.activity.TransactionDetailsActivity
import au.com.valrevan.ui.search.model.item.FooterFailedSearchItem
import au.com.valrevan.ui.search.model.item.StatsSearchItem
import com.valrevan.service.api.stats.model.Span
import com.valrevan.service.api.transaction.model.OffsetPagination
import com.valrevan.service.api.transaction.model.Pagination
import com.valrevan.service.api.transaction.model.TokenPagination
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Runs the search screen: recent searches until a query is given, then the matching transactions
 * page by page with the spending stats of the query on top. Multi-select (when the flag allows it)
 * collects transactions for bulk editing, at most maximumTransactionNumber of them.
 */
class SearchPresenterImpl(
    private val searchModel: SearchModel,
    private val statsModel: StatsModel,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val errorHandler: DefaultErrorHandler,
    private val initialQuery: String?,
    private val transactionModel: TransactionRepository,
    private val itemBuilder: SearchItemBuilder,
    private val multiSelectEnabled: Boolean,
    private val maximumTransactionNumber: Int,
    tokenPagination: Boolean,
    private val environment: ServerEnvironment,
    private val featureFlagManager: StateSource
) : SearchPresenter() {

    /**
     * The empty page that each reset starts from, by calling clear on it.
     */
    private val firstPage: Pagination = if (tokenPagination) TokenPagination() else OffsetPagination()
    private var pagination: Pagination = firstPage
    /**
     * Null means the recent-searches state, and most handlers return early on it.
     */
    private var query: String? = null
    // A chart's filter (" {merchant}" or " [category]") that narrows the query's transactions
    private var filter = ""
    /**
     * The stats tab the user picked, applied again to every rebuilt stats row.
     */
    private var selectedPage = 0
    /**
     * Stats of the current query: null until loaded, and also when loading them failed.
     */
    private var stats: Stats? = null
    private var items: List<BaseItem<*, *>> = emptyList()
    /**
     * True while a search is in flight, which stops onLoadMore from requesting another page.
     */
    private var loading = false
    private var selectionMode = false
    private var selected: List<String> = emptyList()
    /**
     * Disposing it cancels a stale request when the query changes.
     */
    private var searchDisposable: Disposable? = null

    override fun onAttach(view: TelraRioView) {
        super.onAttach(view)
        if (!initialQuery.isNullOrBlank()) onSearchSubmitted(initialQuery)
    }

    override fun onSearchOpened() {
        // Recent searches are only fetched when no query is active.
        if (query != null) return
        addSubscription(searchModel.getRecentSearches()
            .observeOn(uiScheduler)
            .subscribe({ recentSearches ->
                if (query == null) {
                    items = itemBuilder.recentSearchItems(recentSearches)
                    view?.showAttachmentItems(ArrayList(items))
                }
            }, { showError(it) }))
    }

    override fun onQueryChanged(query: String) {
        // Only a change from an active query to a blank one resets the screen; typing alone never
        // searches.
        if (query.isBlank() && this.query != null) {
            this.query = null
            searchDisposable?.dispose()
            loading = false
            view?.setRefreshing(false)
            onSearchOpened()
        }
    }

    override fun onSearchSubmitted(query: String) {
        // For example, "  coffee " becomes "coffee", and an all-blank submit is ignored.
        val search = query.trim()
        if (search.isEmpty()) return
        this.query = search
        filter = ""
        stats = null
        pagination = firstPage.clear()
        // Saving to recent searches runs on its own, and its errors are swallowed.
        addSubscription(searchModel.saveRecentSearch(search)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ }, { }))
        view?.showMainScreen()
        search(search, false)
    }

    override fun onRecentSearchSelected(query: String) = onSearchSubmitted(query)

    override fun onFilterApplied(key: String, value: String, displayText: String, view: View) {
        val search = query ?: return
        // Applying the same filter again does nothing. A new filter restarts paging but keeps the
        // stats, because stats is not null in search().
        if (value == filter) return
        filter = value
        pagination = firstPage.clear()
        search(search, false)
    }

    override fun onStatsLoaded(node: Node, span: Span) {
        val label = node.label
        // For example, "coffee" with node label "Cafes" submits "coffee Cafes"; with no query it
        // submits " Cafes", which is trimmed to "Cafes".
        if (!label.isNullOrEmpty()) onSearchSubmitted("${query.orEmpty()} $label")
    }

    override fun onTabSelected(position: Int) {
        selectedPage = position
        items.forEach { (it as? StatsSearchItem)?.selectedPage = position }
    }

    override fun onClearRecent() {
        query = null
        searchDisposable?.dispose()
        loading = false
        view?.clearSearch()
        onSearchOpened()
    }

    override fun onLoadMore() {
        val search = query ?: return
        if (!loading && pagination.hasMore()) search(search, true)
    }

    override fun onRetry() {
        val search = query ?: return
        // Retries as a next-page load when transaction rows are already shown, and as a first load
        // otherwise.
        search(search, items.any { it is TransactionSearchItem })
    }

    override fun onRefresh() {
        val search = query ?: return
        // Resets paging but not the stats, so refreshed results reuse the stats already loaded.
        pagination = firstPage.clear()
        search(search, false)
    }

    private fun search(search: String, more: Boolean) {
        searchDisposable?.dispose()
        loading = true
        view?.setRefreshing(true)
        // Stats are fetched only for a first page with no cached stats, and a failed fetch becomes
        // NO_STATS so the transactions still load. RxJava cannot emit null, so NO_STATS marks the
        // absence of stats.
        val statsSource: Single<Stats?> = if (more || stats != null) Single.just(stats ?: NO_STATS)
        else statsModel.getAggregatedSearchResults(search).onErrorReturnItem(NO_STATS)
        // The transaction search waits for the stats and is paired with them. The filter is
        // appended straight to the query, so "coffee" with " [Food]" searches "coffee [Food]".
        val disposable = statsSource
            .flatMapObservable { loadedStats ->
                searchModel.search(search + filter, pagination).map { Pair(loadedStats, it) }
            }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ (loadedStats, transactions) ->
                stats = loadedStats.takeIf { it !== NO_STATS }
                onTransactionsLoaded(transactions, more)
            }, { error ->
                loading = false
                view?.setRefreshing(false)
                val message = errorHandler.getErrorMessage(error, view?.getResourceString(R.string.error_generic))
                // A failed first page, or any failure while nothing is shown, clears the rows and
                // shows the error. A failed later page keeps the rows and puts a retry footer at
                // the end.
                if (items.isEmpty() || !more) {
                    items = emptyList()
                    view?.showErrorMessage(message)
                    view?.showEmptyState()
                } else {
                    // Old failure footers and any trailing rows that are neither transactions nor
                    // stats are dropped first, so only the new footer ends the list.
                    items = itemBuilder.withFooter(items.filter { it !is FooterFailedSearchItem }.dropLastWhileFooter(), message, false)
                    view?.showAttachmentItems(ArrayList(items))
                }
            })
        // Kept apart from the composite so the next search can cancel just this one.
        searchDisposable = disposable
        addSubscription(disposable)
    }

    private fun List<BaseItem<*, *>>.dropLastWhileFooter(): List<BaseItem<*, *>> =
        dropLastWhile { it !is TransactionSearchItem && !itemBuilder.isStatsItem(it) }

    private fun onTransactionsLoaded(transactions: TransactionList, more: Boolean) {
        loading = false
        // Advanced before the rows are built, so hasMore reflects the page just received.
        pagination = nextPage(transactions)
        view?.setRefreshing(false)
        items = itemBuilder.searchResultItems(
            stats, transactions, null, items, transactionModel, more, pagination.hasMore(),
            selectionMode, selected, environment.name, featureFlagManager
        )
        items.forEach { (it as? StatsSearchItem)?.selectedPage = selectedPage }
        // With no transaction rows the view shows no results, even when a stats row was built.
        if (items.none { it is TransactionSearchItem }) {
            view?.showNoResults()
        } else {
            view?.showAttachmentItems(ArrayList(items))
        }
    }

    private fun nextPage(transactions: TransactionList): Pagination {
        // For example, an offset page with limit 20, offset 40 and 20 results gives offset 60, a
        // count 20 higher and hasMore true; 12 results give hasMore false.
        val count = pagination.count + transactions.transactionList.size
        return when (val current = pagination) {
            is TokenPagination -> current.copy(count = count, nextToken = transactions.nextToken)
            is OffsetPagination -> current.copy(
                count = count,
                offset = current.offset + transactions.transactionList.size,
                hasMore = transactions.transactionList.size >= current.limit
            )
        }
    }

    override fun setSelectionMode(flag: Boolean) {
        // Selection cannot be turned on while multi-select is disabled, but turning it off always
        // goes through.
        if (flag && !multiSelectEnabled) return
        // Captured before it is cleared, so leaving selection mode can load the chosen
        // transactions by id and pass them to the view.
        val toEdit = selected
        selectionMode = flag
        selected = emptyList()
        view?.showItemDetails(if (flag) SearchSelection.Selection2(true) else SearchSelection.NoSelection)
        rebuildSelection()
        if (!flag && toEdit.isNotEmpty()) {
            addSubscription(searchModel.getTransactions(toEdit)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ view?.showTransactions(it) }, { showError(it) }))
        }
    }

    override fun onSelectionChanged(selection: List<String>) {
        // A selection over the limit is rejected and the previous one is kept. Rows are rebuilt in
        // both cases, so the view returns to the kept selection.
        if (selection.size > maximumTransactionNumber) {
            view?.showSnackBarMessage(view!!.getResourceString(R.string.search_multi_select_limit, maximumTransactionNumber))
        } else {
            selected = selection
        }
        rebuildSelection()
    }

    private fun rebuildSelection() {
        // Outside selection mode rows get an empty state; inside it they get a flag saying whether
        // their id is chosen.
        items = items.map { item ->
            if (item is TransactionSearchItem) item.copyModifyingSelectionState(
                if (selectionMode) Option.Flagged(selected.contains(item.item.transaction.id)) else Option.Empty
            ) else item
        }
        // Rows are only pushed while a query is active, but the toolbar is always updated.
        if (query != null) view?.showAttachmentItems(ArrayList(items))
        view?.updateToolbar()
    }

    override fun onItemClicked(view: View, item: BaseItem<*, *>, position: Int) {
        when (item) {
            is RecentSearchItem -> onRecentSearchSelected(item.searchText)
            is FooterFailedSearchItem -> onRetry()
            is TransactionSearchItem -> this.view?.startActivityFromIntent(
                TransactionDetailsActivity.newIntent(view.context, item.item.transaction, item.item.transaction.accountId)
            )
        }
    }

    override fun onItemLongClicked(view: View, item: BaseItem<*, *>, position: Int) {
        // A long press on a transaction enters selection mode, and does nothing if selection mode
        // is already on.
        if (item is TransactionSearchItem && multiSelectEnabled && !selectionMode) setSelectionMode(true)
    }

    override fun onSearchClosed() {
        this.view?.navigateBack()
    }

    override fun onBackPressed() {
        // Back leaves selection mode with the selection dropped, so unlike setSelectionMode(false)
        // no transactions are loaded.
        if (selectionMode) {
            selected = emptyList()
            this.view?.clearSelection()
            selectionMode = false
            this.view?.showItemDetails(SearchSelection.NoSelection)
            rebuildSelection()
        } else {
            this.view?.navigateBack()
        }
    }

    override fun release() {
        // The search is disposed directly and also through the composite, which clear then
        // empties.
        searchDisposable?.dispose()
        mCompositeDisposable.clear()
    }

    private fun showError(error: Throwable) {
        view?.showErrorMessage(errorHandler.getErrorMessage(error, view?.getResourceString(R.string.error_generic)))
    }

    private companion object {
        /**
         * Compared by identity only, so a real Stats holding the same nulls is still kept as
         * stats.
         */
        val NO_STATS = Stats(null, null, null, null)
    }
}

/*
 * Loads data page by page from a DataSource, accumulates it, and turns each load state into a list
 * of display items for the UI. loadNextPage and refresh both go through load, which calls
 * DataSource.loadPage and pushes Loading, Success or Error statuses into a BehaviorSubject. load
 * also records the token to send with the following request. observeItems maps each status, on
 * uiScheduler, into placeholder items, the accumulated items rebuilt through the LayoutManager,
 * and loading, error or footer items.
 */
package au.com.valrevan.pagination

import au.com.valrevan.telrario.item.BaseItem
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import reactive.subject.BehaviorSubject

class PaginationLoader<T>(
    private val pageSize: Int,
    private val dataSource: DataSource<T>,
    val layoutManager: LayoutManager<T>,
    private val uiScheduler: Scheduler
) {

    /**
     * Token sent with the next loadPage call; it is null before the first page, once a refresh
     * starts, and after the source returns a null token.
     */
    private var nextPageToken: Any? = null
    /**
     * Token as last applied by observeItems, so placeholders on a Success are built with the token
     * of the previously shown page.
     */
    private var shownPageToken: Any? = null
    /**
     * Every item received since the last refresh, in arrival order; Success holds a reference to
     * this same list.
     */
    private val loadedItems: MutableList<T> = mutableListOf()
    /**
     * Items built on the previous Success; their count marks where new data starts, and each entry
     * is offered to createItem as previousItem.
     */
    private val displayedItems: MutableList<BaseItem<*, *>> = mutableListOf()
    /**
     * Latest status, read synchronously through getValue by hasError and hasMorePages.
     */
    private val statusSubject = BehaviorSubject.create<LoadingStatus>()

    /**
     * Set when load() is called; cleared by doFinally once the returned Completable terminates or
     * is disposed.
     */
    var isLoading: Boolean = false
        private set

    /**
     * Overlapping loads fail with PreviousLoadingNotFinished; after a Success whose token is null,
     * this completes without calling the source.
     */
    fun loadNextPage(): Completable {
        if (isLoading) {
            return Completable.error(PreviousLoadingNotFinished())
        }
        if (!hasMorePages()) {
            return Completable.complete()
        }
        return load(false)
    }

    /**
     * Refresh does not check isLoading, so it can start while a page load is still running.
     */
    fun refresh(): Completable {
        return load(true)
    }

    fun observeItems(): Observable<List<BaseItem<*, *>>> {
        return statusSubject
            .observeOn(uiScheduler)
            .map { loadingStatus ->
                var prefixItems: List<BaseItem<*, *>> = emptyList()
                var suffixItems: List<BaseItem<*, *>> = emptyList()

                // While a refresh is loading, prefix and suffix stay empty, so only the existing
                // items are shown.
                if (loadingStatus is LoadingStatus.Loading) {
                    if (!loadingStatus.isRefreshing) {
                        prefixItems = layoutManager.buildPlaceholderItems(
                            isFistPage = true,
                            nextPageToken = nextPageToken
                        )
                        suffixItems = layoutManager.buildLoadingItems(nextPageToken = nextPageToken)
                    }
                } else if (loadingStatus is LoadingStatus.Error) {
                    if (!loadingStatus.isRefreshing) {
                        prefixItems = layoutManager.buildPlaceholderItems(
                            isFistPage = false,
                            nextPageToken = nextPageToken
                        )
                        suffixItems = layoutManager.buildErrorItems(
                            throwable = loadingStatus.throwable,
                            nextPageToken = nextPageToken
                        )
                    }
                } else if (loadingStatus is LoadingStatus.Success<*>) {
                    // A refresh passes a null token because the list restarts from the first page.
                    prefixItems = layoutManager.buildPlaceholderItems(
                        isFistPage = false,
                        nextPageToken = if (loadingStatus.isRefreshing) null else shownPageToken
                    )
                    suffixItems = layoutManager.buildFooterItems(loadingStatus.nextPageToken)
                    // The token for the next load is set when the page arrives in load(). This
                    // stream keeps its own copy, so the placeholders above were built with the
                    // previous token and the footer with the new one.
                    shownPageToken = loadingStatus.nextPageToken
                    if (loadingStatus.isRefreshing) {
                        displayedItems.clear()
                    }

                    // Success always carries this loader's own list of T
                    @Suppress("UNCHECKED_CAST")
                    val loadedData = loadingStatus.loadedData as List<T>

                    // Example: after a 20-item page, a second page makes loadedData 40 long, so
                    // startPosition is 20 and newDataCount is 20; after a refresh cleared
                    // displayedItems, startPosition is 0 and newDataCount is the full size.
                    val startPosition = displayedItems.size
                    val newDataCount = loadedData.size - startPosition

                    // Every loaded item is rebuilt, not only new ones; previousItem is whatever
                    // sat at the same index, or null past the old size.
                    val newItems = loadedData.mapIndexed { index: Int, item: T ->
                        layoutManager.createItem(
                            item = item,
                            index = index,
                            startPosition = startPosition,
                            newDataCount = newDataCount,
                            previousItem = displayedItems.getOrNull(index)
                        )
                    }

                    // Replaced only after mapping, because createItem still reads the old entries.
                    displayedItems.clear()
                    displayedItems.addAll(newItems)
                }

                (prefixItems + displayedItems) + suffixItems
            }
    }

    fun hasError(): Boolean {
        return statusSubject.getValue() is LoadingStatus.Error
    }

    /**
     * Returns false only when the latest status is a Success with a null token; before any load,
     * or after Loading or Error, it returns true.
     */
    fun hasMorePages(): Boolean {
        val lastLoading = statusSubject.getValue()
        return lastLoading == null ||
                lastLoading !is LoadingStatus.Success<*> ||
                lastLoading.nextPageToken != null
    }

    private fun load(isRefreshing: Boolean): Completable {
        isLoading = true

        // A null token makes the refresh request the first page.
        if (isRefreshing) {
            nextPageToken = null
        }

        // Runs on uiScheduler. Clearing loadedItems here, rather than at the start, keeps old data
        // in place while a refresh is in flight or if it fails.
        val handler = { result: DataSource.PageResult<T> ->
            if (isRefreshing) {
                loadedItems.clear()
            }

            loadedItems.addAll(result.data)
            nextPageToken = result.nextPageToken

            statusSubject.onNext(
                LoadingStatus.Success(
                    loadedData = loadedItems,
                    nextPageToken = result.nextPageToken,
                    isRefreshing = isRefreshing
                )
            )
        }

        // observeOn comes first, so the status side effects run on uiScheduler. ignoreElement
        // hides the page, so callers only see completion or the error.
        return dataSource
            .loadPage(
                pageSize = pageSize,
                token = nextPageToken,
                isRefresh = isRefreshing
            )
            .observeOn(uiScheduler)
            .doOnDispose { emitCancelled(isRefreshing = isRefreshing) }
            .doOnSubscribe { statusSubject.onNext(LoadingStatus.Loading(isRefreshing)) }
            .doFinally { clearLoadingFlag() }
            .doOnError { error ->
                statusSubject.onNext(LoadingStatus.Error(error, isRefreshing))
            }
            .doOnSuccess(handler)
            .ignoreElement()
    }

    /**
     * A disposed load is reported as an Error status, so hasError turns true and the error items
     * appear unless refreshing.
     */
    private fun emitCancelled(isRefreshing: Boolean) = statusSubject
        .onNext(LoadingStatus.Error(UnexpectedLoadingCanceled(), isRefreshing))

    private fun clearLoadingFlag() {
        isLoading = false
    }

    interface LoaderHandle

    /**
     * loadPage receives null for the first page; a null nextPageToken in the result makes
     * hasMorePages return false.
     */
    interface DataSource<T> {

        fun loadPage(
            pageSize: Int,
            token: Any?,
            isRefresh: Boolean
        ): Single<PageResult<T>>

        data class PageResult<T>(
            val data: List<T>,
            val nextPageToken: Any?
        ) {
            override fun toString(): String {
                return "Result(data=$data, nextPageToken=$nextPageToken)"
            }
        }

    }

    interface LayoutManager<T> {

        fun buildPlaceholderItems(
            isFistPage: Boolean,
            nextPageToken: Any?
        ): List<BaseItem<*, *>>

        fun buildLoadingItems(
            nextPageToken: Any?
        ): List<BaseItem<*, *>>

        fun buildFooterItems(
            nextPageToken: Any?
        ): List<BaseItem<*, *>>

        fun buildErrorItems(
            throwable: Throwable,
            nextPageToken: Any?
        ): List<BaseItem<*, *>>

        /**
         * Called for every loaded item on each Success; startPosition and newDataCount describe
         * the appended range.
         */
        fun createItem(
            item: T,
            index: Int,
            startPosition: Int,
            newDataCount: Int,
            previousItem: BaseItem<*, *>?
        ): BaseItem<*, *>

    }

    /**
     * Success is generic, and observeItems casts loadedData back to List<T>.
     */
    private sealed class LoadingStatus {

        data class Loading(val isRefreshing: Boolean) : LoadingStatus()

        data class Success<T>(
            val loadedData: List<T>,
            val nextPageToken: Any?,
            val isRefreshing: Boolean
        ) : LoadingStatus()

        data class Error(val throwable: Throwable, val isRefreshing: Boolean) : LoadingStatus()

    }

    /**
     * Returned by loadNextPage while another load is running.
     */
    class PreviousLoadingNotFinished : RuntimeException()
    class UnexpectedLoadingCanceled : RuntimeException()

}

/*
 * Drives a category search screen. onAttach stores the view and records a screen view, then
 * subscribes twice to the view's search-text stream. The first subscription joins the text with
 * the repository's categories and shows up to ten matches. The second switches between the empty
 * state and the results panel. Both subscriptions deliver on uiScheduler. Their disposables are
 * kept in fields so that onDetach can cancel them before it clears the view. Callbacks guard
 * against a detached view, either with isViewAttached or with view?.
 */
package app.notes

import android.os.Bundle
import account.search.CategoryFilter
import account.search.StartsWithFilter
import analytics.AnalyticsTracker
import app.budget.category.TransactionUtils
import app.category.SearchCategoryItem
import app.error.DefaultErrorHandler
import app.reactive.SwallowingObserver
import app.transaction2.TransactionRepositoryImpl
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.transaction.model.Category
import au.com.valrevan.ui.search.model.item.SearchResultItem
import category2.CategoryListView
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

class SearchPresenterImpl(
        mTransactionRepositoryImpl: TransactionRepositoryImpl,
        mUiScheduler: Scheduler,
        mAnalytics: AnalyticsTracker,
        mErrorHandler: DefaultErrorHandler
) : SearchPresenter {
    /**
     * Null before onAttach and after onDetach; loadSearchResults and observeSearchText dereference
     * it with !!, so they must only run while it is set.
     */
    private var view: CategoryListView? = null
    private val transactionRepository: TransactionRepositoryImpl = mTransactionRepositoryImpl
    private val uiScheduler: Scheduler = mUiScheduler
    private val analytics = mAnalytics
    /**
     * Set in onSubscribe of the results stream and disposed in onDetach.
     */
    private var searchDisposable: Disposable? = null
    private var textDisposable: Disposable? = null
    /**
     * Matching is delegated entirely to CategoryFilter built around StartsWithFilter; the
     * presenter only supplies the category, subcategory and query.
     */
    private val categoryMatcher = CategoryFilter(StartsWithFilter())
    private val errorHandler = mErrorHandler

    private val isViewAttached: Boolean
        get() = view !== null

    /**
     * Null-safe, and skips a disposable that has already been disposed, so onDetach works even if
     * a stream never subscribed or has already ended.
     */
    private fun disposeIfActive(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    /**
     * @param search search text
     * @param category category to match
     */
    fun matchesSearch(search: String, category: Category): Boolean {
        return categoryMatcher.matches(
                category.category,
                category.subCategory,
                search
        )
    }

    fun loadSearchResults() {
        // combineLatest emits only after both the categories and the search text have produced at
        // least one value. After that it recomputes on every new value from either source, pairing
        // it with the latest value from the other.
        val observable = Observable.combineLatest(
                transactionRepository.getCategories(),
                view!!.observeSearchText(),
                BiFunction { categories: List<Category>, selection: String ->
                    val maxSize = 10

                    // Walks the categories in repository order and collects matches. For example,
                    // if 15 categories match, the size check fires right after the 10th is added,
                    // and return@BiFunction leaves the whole lambda early with exactly 10 items.
                    categories.fold(mutableListOf<SearchResultItem>()) { results, category ->
                        if (matchesSearch(selection, category)) {
                            results.add(
                                SearchResultItem(
                                    category.category,
                                    category.subCategory,
                                    selection
                                )
                            )
                        }

                        if (results.size >= maxSize) {
                            return@BiFunction results
                        }

                        return@fold results
                    }
                }
            )

        // An error is terminal in RxJava, so after onError this stream emits no more results until
        // loadSearchResults runs again on the next attach.
        observable
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingObserver<List<BaseItem<*, *>>>() {
                override fun onSubscribe(d: Disposable) {
                    searchDisposable = d
                }

                override fun onError(e: Throwable) {
                    // The base SwallowingObserver handling runs first; the message is shown only
                    // while a view is still attached.
                    super.onError(e)
                    if (!isViewAttached) {
                        return
                    }
                    view?.showErrorMessage(errorHandler.getErrorMessage(e))
                }

                override fun onNext(searchItems: List<BaseItem<*, *>>) {
                    if (!isViewAttached) {
                        return
                    }

                    view?.showItems(searchItems)
                }
            })
    }

    /**
     * The view must be assigned before the two subscriptions, because both call
     * view!!.observeSearchText().
     */
    override fun onAttach(view: CategoryListView) {
        this.view = view
        analytics.trackScreenView(SearchCategoryItem())

        loadSearchResults()

        observeSearchText()
    }

    /** Observe the search text & apply UI changes */
    private fun observeSearchText() {
        // This is a second, separate subscription to the text stream; it only toggles which panel
        // is visible and does not touch the result list.
        view!!.observeSearchText()
            .observeOn(uiScheduler)
            .subscribe(object: SwallowingObserver<String>() {
                override fun onSubscribe(d: Disposable) {
                    textDisposable = d
                }

                override fun onNext(s: String) {
                    if (s.isEmpty()) {
                        view?.showEmptyState()
                    } else {
                        view?.showSearchResults()
                    }
                }
            })
    }

    /**
     * Silently ignored when detached; when attached, require throws IllegalArgumentException for
     * any item that is not a SearchResultItem.
     */
    override fun onResultSelected(searchItem: BaseItem<*, *>) {
        if (!isViewAttached) {
            return
        }

        require(searchItem is SearchResultItem) {
            "searchItem should be an instance of ${SearchResultItem::class.java.simpleName}"
        }

        val categoryText = TransactionUtils.joinCategory(searchItem.category, searchItem.subCategory)

        view?.showTitle(categoryText)
    }

    override fun onClearSearch() {
        if (!isViewAttached) {
            return
        }

        view?.hideKeyboard()
    }

    /**
     * Both streams are disposed before the view is cleared, so no new emissions reach it. Anything
     * already queued on uiScheduler finds the view null and does nothing.
     */
    override fun onDetach() {
        disposeIfActive(searchDisposable)
        disposeIfActive(textDisposable)
        view = null
    }

    /**
     * Nothing is persisted; the results are rebuilt from the streams on the next attach.
     */
    override fun saveInstanceState(outState: Bundle) {
    }

    override fun restoreInstanceState(bundle: Bundle?) {
    }

    companion object
}

/*
 * Drives supplier search from text input. onNameChanged normalises the text and pushes it into a
 * BehaviorSubject. The subscription made in onAttach debounces and samples that stream, then
 * cancels any running search before starting a new one. Each search zips three repository calls
 * into a list of items built by the SearchResultMapper. The first result fills the stored list,
 * and later results are diffed against it. Toggling a supplier resets it in the repository and
 * shows it on both success and failure.
 */
package app.presenters

import analytics.AnalyticsTracker
import app.list.diff.ItemDiffer
import app.marketplace.MarketplaceRepository
import app.marketplace.analytics.SearchEvent
import app.marketplace.analytics.SupplierClickEvent
import app.common2.TextNormalizer.normalizeText
import app.purchase.items.SearchResultMapper
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.marketplace.model.Supplier
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import reactive.subject.BehaviorSubject
import marketplace.isCashbackSupplier
import views.SupplierSummaryView
import java.util.concurrent.TimeUnit

class MarketplaceSearchPresenter(
        private val marketplaceRepository: MarketplaceRepository,
        private val uiScheduler: Scheduler,
        private val layoutManager: SearchResultMapper,
        private val analytics: AnalyticsTracker,
) : SupplierDetailPresenter() {

    init {
        // Runs once per presenter instance, so one screen view is tracked however many times a
        // view attaches.
        analytics.trackScreenView(SearchEvent())
    }

    companion object {

    }

    private var searchDisposable: Disposable? = null
    /**
     * The empty default means a new subscriber gets an empty query at once. So attaching runs an
     * empty-query search after the debounce.
     */
    private val searchSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    private val listUpdater = ItemDiffer()
    private val items = arrayListOf<BaseItem<*, *>>()
    private var columnCount = 0

    override fun onSupplierSelectionChanged(supplier: Supplier, isChecked: Boolean) {
        // Tags the click with the current query from searchSubject, which is the normalised text
        // last pushed.
        analytics.trackEvent(SupplierClickEvent(supplier, isChecked, "search", searchSubject.value))
        subscribe(marketplaceRepository.resetSupplier(supplier.supplierCode).observeOn(uiScheduler), analytics, false, {
            // The same update runs in both callbacks. A cashback supplier is always shown
            // unchecked, and any other supplier follows isChecked.
            view?.showSupplier(supplier, isChecked && !supplier.isCashbackSupplier())
        }, {
            view?.showSupplier(supplier, isChecked && !supplier.isCashbackSupplier())
        })
    }

    override fun onNameChanged(searchString: String) {
        val normalisedText = normalizeText(searchString)
        searchSubject.onNext(normalisedText)
    }

    override fun onAttach(view: SupplierSummaryView) {
        super.onAttach(view)
        subscribeToSearchInput()
        // columnCount is read by performSearch only when a search runs, which happens after the
        // debounce delay.
        columnCount = view.position
    }

    private fun performSearch(query: String) {
        // Does nothing while no view is attached. The view captured here is the one later told to
        // show loading.
        view?.let {
            marketplaceRepository.run {
                // The zip waits for all three singles. fetchSuppliersFor(query) gives
                // supplierPrefs, fetchAllSuppliers gives suppliers, and isSupplierEnabled gives
                // the flag.
                Single.zip(
                    fetchSuppliersFor(query),
                    fetchAllSuppliers(),
                    isSupplierEnabled(),
                    Function3 { supplierPrefs, suppliers, isSupplierEnabled ->
                        layoutManager.searchResultItems(query, suppliers, supplierPrefs, columnCount, isSupplierEnabled)
                    })

            }.observeOn(uiScheduler).subscribe(
                object : SwallowingSingleObserver<List<BaseItem<*, *>>>(analytics) {
                    override fun onSuccess(t: List<BaseItem<*, *>>) {
                        updateItems(t)
                        // The empty query from the subject's default ends in showLoading after the
                        // items are updated.
                        if (query.isEmpty()) {
                            it.showLoading()
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        addToComposite(d)
                        // Kept so the next query can dispose this search if it is still running.
                        searchDisposable = d
                    }
                }
            )
        }
    }

    @Suppress("MagicNumber")
    private fun subscribeToSearchInput() {
        // A value passes only after 10 ms without newer input, and then at most one value per 20
        // ms window. For example, if "ca" and "cat" arrive 5 ms apart, only "cat" gets through.
        searchSubject.debounce(10, TimeUnit.MILLISECONDS)
            .sample(20, TimeUnit.MILLISECONDS)
            .observeOn(uiScheduler).subscribe(object : SwallowingObserver<String>(analytics) {
                override fun onNext(search: String) {
                    cancelPendingSearch()
                    performSearch(search)
                }

                override fun onSubscribe(d: Disposable) {
                    addToComposite(d)
                }
            })
    }

    private fun cancelPendingSearch() {
        // Disposes the previous search only when isSubscribed reports true for it.
        when (searchDisposable.isSubscribed()) {
            true -> {
                searchDisposable?.dispose()
            }
            else -> {}
        }
    }

    private fun updateItems(items: List<BaseItem<*, *>>) {
        when {
            // An empty stored list takes the result whole, so an empty result makes the next
            // result be taken whole too. Otherwise the result is diffed against the stored list
            // through the view's smootherImpl.
            this.items.isEmpty() -> {
                this.items.addAll(items)
                view?.updateContent(items)
            }
            else -> {
                view?.let {
                    listUpdater.applyDiff(this.items, items, it.smootherImpl)
                }
            }
        }
    }
}

/*
 * Loads the suppliers of one category together with the enabled-supplier data, maps them to list
 * items and shows them, diffing later loads against the first list. Loading starts in onAttach,
 * and the spinner is hidden on success, on error and on detach. Selecting a supplier resets it in
 * the repository and then opens it whether the reset succeeds or fails.
 */
package app.presenters

import app.list.diff.ItemDiffer
import app.marketplace.MarketplaceRepository
import app.marketplace.analytics.SupplierClickEvent
import app.marketplace.analytics.SuppliersByCategoryEvent
import app.purchase.items.SearchResultMapper
import app.reactive.SwallowingSingleObserver
import analytics.AnalyticsTracker
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.marketplace.model.Supplier
import marketplace.isCashbackSupplier
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import views.SupplierDetailView

class SupplierCategoryPresenter(
        private val marketplaceRepository: MarketplaceRepository,
        private val uiScheduler: Scheduler,
        private val layoutManager: SearchResultMapper,
        private val category: String,
        private val analytics: AnalyticsTracker
) : SupplierActionsPresenter() {

    private val differ = ItemDiffer()

    private val items: ArrayList<BaseItem<*, *>> = ArrayList()

    init {
        // Tracked once per presenter instance at construction, not on each attach.
        analytics.trackScreenView(SuppliersByCategoryEvent())
    }

    private fun loadItems() {
        view?.showLoading()
        view?.let { view ->
            val position = view.position
            // zip emits only if both requests succeed; an error from either goes to onError and no
            // items are shown.
            Single.zip(marketplaceRepository.fetchSuppliers(category), marketplaceRepository.isSupplierEnabled()) { supplierResponse, enabledSuppliers ->
                layoutManager.supplierItems(supplierResponse, enabledSuppliers, position)
            }.observeOn(uiScheduler).subscribe(object : SwallowingSingleObserver<List<BaseItem<*, *>>>(analytics) {
                override fun onSubscribe(d: Disposable) {
                    addToComposite(d)
                }

                override fun onSuccess(item: List<BaseItem<*, *>>) {
                    this@SupplierCategoryPresenter.view?.hideLoading()
                    updateItems(item)
                }

                override fun onError(e: Throwable) {
                    this@SupplierCategoryPresenter.view?.hideLoading()
                    super.onError(e)
                }
            })
        }
    }

    /**
     * As in the purchase screen, the first non-empty list is shown whole and later lists are
     * diffed against it.
     */
    private fun updateItems(newItems: List<BaseItem<*, *>>) {
        if (items.isEmpty()) {
            items.addAll(newItems)
            view?.updateContent(newItems)
        } else {
            view?.let { differ.applyDiff(items, newItems, it.smootherImpl) }
        }
    }

    override fun onSupplierSelected(supplier: Supplier, hasRegisteredAccount: Boolean) {
        analytics.trackEvent(SupplierClickEvent(supplier, hasRegisteredAccount, "see more or category"))
        val completable = marketplaceRepository.resetSupplier(supplier.supplierCode).observeOn(uiScheduler)
        // Completion and error both open the supplier, so a failed reset does not block
        // navigation. A cashback supplier is opened as if no account were registered.
        completable.subscribe(analytics, onError = { view?.showSupplier(supplier, hasRegisteredAccount && !supplier.isCashbackSupplier()) }, onComplete = { view?.showSupplier(supplier, hasRegisteredAccount && !supplier.isCashbackSupplier()) })
    }

    override fun onAttach(view: SupplierDetailView) {
        super.onAttach(view)
        loadItems()
        view.setCategory(category)
    }

    override fun onDetach() {
        // Hides a spinner that a load still in progress would otherwise leave showing.
        view?.hideLoading()
        super.onDetach()
    }
}

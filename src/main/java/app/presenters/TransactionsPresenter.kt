/*
 * Drives a tabbed supplier and gift-card list screen. On attach it sets up the markets tab,
 * restores which tab is active, subscribes to the view's tab-selection stream, and selects a tab,
 * running an initial account sync in one branch. Each tab selection starts one repository stream
 * whose results are mapped into list items and delivered on uiScheduler; tabSubscription keeps
 * only the newest of these streams alive. Every delivered list goes through updateItems, which
 * fills the shared items list on first load and diffs against it afterwards. User actions log an
 * analytics event and then either forward to the view or call the repository and reload.
 */
package app.presenters

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.marketplace.catalogue.view.item.MarketplaceTransactionItem
import au.com.valrevan.repository.marketplace.model.MarketplaceTransaction
import au.com.valrevan.repository.marketplace.model.Supplier
import app.marketplace.MarketplaceRepository
import app.marketplace.analytics.ArchiveShareEvent
import app.marketplace.analytics.ArchiveViewEvent
import app.marketplace.analytics.ArchivedEvent
import app.marketplace.analytics.ArchivedUnarchiveEvent
import app.marketplace.analytics.CatalogueCategoryClickEvent
import app.marketplace.analytics.CatalogueEvent
import app.marketplace.analytics.CatalogueInfoIconEvent
import app.marketplace.analytics.CatalogueMarketplaceTabEvent
import app.marketplace.analytics.CatalogueMyCardsTabEvent
import app.marketplace.analytics.CatalogueSearchClickEvent
import app.marketplace.analytics.CatalogueSeeMoreEvent
import app.marketplace.analytics.MyCardsArchiveEvent
import app.marketplace.analytics.MyCardsEgiftCardDetailsEvent
import app.marketplace.analytics.MyCardsExpandCollapseEvent
import app.marketplace.analytics.MyCardsShareEvent
import app.marketplace.analytics.MyCardsViewEvent
import app.marketplace.analytics.SupplierClickEvent
import analytics.AnalyticsTracker
import app.list.diff.ItemDiffer
import app.purchase.items.MarketplaceItemMapper
import app.reactive.SwallowingObserver
import app.reactive.requireValue
import app.time.TimeSource
import listindex.isValidIndex
import marketplace.isCashbackSupplier
import views.SupplierListView

/**
 * showMarkets decides whether the markets tab is enabled, and it is also passed as showDetails and
 * canSwipeToReveal. showMyCards and showArchived seed restoreState. skipInitialLoad forces the
 * sync path in onAttach even when the repository reports itself disabled.
 */
class TransactionsPresenter(
    private val marketplaceRepository: MarketplaceRepository,
    private val kronosRepository: TimeSource,
    private val skipInitialLoad: Boolean,
    private val uiScheduler: io.reactivex.Scheduler,
    private val ioScheduler: io.reactivex.Scheduler,
    private val layoutManager: MarketplaceItemMapper,
    private val analyticsImpl: AnalyticsTracker,
    private val showMarkets: Boolean,
    private val showMyCards: Boolean,
    private val showArchived: Boolean
) : TransactionPresenter() {

    /**
     * Holds the current sync or refresh stream, so onDetach2 can return early while one is still
     * subscribed.
     */
    private var loadSubscription: io.reactivex.disposables.Disposable? = null
    /**
     * The single live tab-load stream. Each loader's onSubscribe disposes the previous one before
     * storing its own, so an older tab's stream cannot overwrite the list after a quick tab
     * switch.
     */
    private var tabSubscription: io.reactivex.disposables.Disposable? = null
    private val listDiffer = ItemDiffer()
    /**
     * The list last handed to the view. onClick reads from it by adapter position.
     */
    private val items = ArrayList<BaseItem<*, *>>()

    /**
     * observeTabSelection sets exactly one flag. restoreState can leave both the my-cards and
     * archived flags set.
     */
    private var state = PresenterState()

    data class PresenterState(
        val inMarketsTab: Boolean = false,
        val inMyCardsTab: Boolean = false,
        val inArchivedTab: Boolean = false
    )

    init {
        // Runs once per presenter instance, not on every attach.
        analyticsImpl.trackScreenView(CatalogueEvent())
    }

    /**
     * If no view is attached, nothing subscribes. distinctUntilChanged stops a reselection of the
     * current tab from reloading it.
     */
    private fun observeTabSelection() {
        view?.supplierCounts()
            ?.observeOn(uiScheduler)?.distinctUntilChanged()
            ?.subscribe(object : SwallowingObserver<Int>(analyticsImpl) {
                // Tab positions: 0 markets, 1 my cards, 2 archived
                override fun onNext(selection: Int) {
                    when (selection) {
                        0 -> {
                            // For example, a selection of 0 sets only inMarketsTab and loads the
                            // catalogue. Any value outside 0–2 leaves state unchanged and loads
                            // nothing.
                            state = state.copy(
                                inMarketsTab = true,
                                inMyCardsTab = false,
                                inArchivedTab = false
                            )
                            loadCombinedTransactions()
                            analyticsImpl.trackEvent(CatalogueMarketplaceTabEvent())
                        }
                        1 -> {
                            state = state.copy(
                                inMarketsTab = false,
                                inMyCardsTab = true,
                                inArchivedTab = false
                            )
                            loadTransactions()
                            analyticsImpl.trackEvent(CatalogueMyCardsTabEvent())
                        }
                        2 -> {
                            state = state.copy(
                                inMarketsTab = false,
                                inMyCardsTab = false,
                                inArchivedTab = true
                            )
                            loadCardTransactions()
                            analyticsImpl.trackEvent(ArchivedEvent())
                        }
                    }
                }

                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    addToComposite(d)
                }
            })
    }

    /**
     * The first non-empty list is copied into items and sent whole to the view. Later lists go to
     * listDiffer together with the current items and the view's smootherImpl. An empty first list
     * leaves items empty, so the next list is also sent whole.
     */
    private fun updateItems(newList: List<BaseItem<*, *>>) {
        if (items.isEmpty()) {
            items.addAll(newList)
            view?.updateContent(newList)
        } else {
            view?.let { listDiffer.applyDiff(items, newList, it.smootherImpl) }
        }
    }

    /**
     * The spinner is hidden on either outcome, but refresh() is asked for only after a successful
     * sync.
     */
    private fun loadInitialData() {
        view?.showLoading()

        loadSubscription = marketplaceRepository
            .syncAccounts()
            .observeOn(uiScheduler)
            .subscribe(
                onComplete = {
                    view?.hideLoading()
                    marketplaceRepository.refresh()
                },
                onError = { view?.hideLoading() })
    }

    /**
     * Returns at once if any tab flag is already set, so a re-attach keeps the previous tab.
     * Otherwise the flags are copied from the constructor. If both flags end up false, onAttach
     * falls through to the markets tab.
     */
    private fun restoreState() {
        if (state.inMarketsTab || state.inArchivedTab || state.inMyCardsTab) {
            return
        }

        state = state.copy(
            inMyCardsTab = showMyCards,
            inArchivedTab = showArchived
        )
    }

    /**
     * view!! throws if no view is attached. When the count is 0, refreshAccounts and cancelPending
     * are merged and run together, and the result completes only after both complete. Any other
     * count just syncs accounts.
     */
    private fun getObservableToRefresh(): io.reactivex.Completable {
        val view = view!!
        return if (view.supplierCounts().requireValue() == 0) {
            io.reactivex.Completable.merge(
                listOf(
                    marketplaceRepository.refreshAccounts(),
                    marketplaceRepository.cancelPending()
                )
            )
        } else {
            marketplaceRepository.syncAccounts()
        }
    }

    /**
     * The spinner is hidden early once a wrapper reports a backend call, and again on each mapped
     * list. Mapping runs on ioScheduler, and the result is moved back to uiScheduler before it
     * touches the view.
     */
    private fun loadTransactions() {
        view?.showLoading()
        marketplaceRepository
            .fetchTransactionList()
            .observeOn(uiScheduler)
            .doOnNext { transactions ->
                if (transactions.hasBackendCallBeenMade()) {
                    view?.hideLoading()
                }
            }
            .observeOn(ioScheduler)
            .map { layoutManager.activeTransactionItems(transactionsWrapper = it, showDetails = showMarkets) }
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingObserver<List<BaseItem<*, *>>>(analyticsImpl) {

                // Disposing first matters because both transaction tabs read the same
                // fetchTransactionList source.
                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    tabSubscription?.dispose()
                    tabSubscription = d
                    addToComposite(d)
                }

                override fun onNext(transactions: List<BaseItem<*, *>>) {
                    view?.hideLoading()
                    updateItems(newList = transactions)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.hideLoading()
                }
            })
    }

    /**
     * Same pipeline as loadTransactions, but built through archivedTransactionItems for the
     * archived tab.
     */
    private fun loadCardTransactions() {
        view?.showLoading()
        marketplaceRepository
            .fetchTransactionList()
            .observeOn(uiScheduler)
            .doOnNext { transactions ->
                if (transactions.hasBackendCallBeenMade()) {
                    view?.hideLoading()
                }
            }
            .observeOn(ioScheduler)
            .map(layoutManager::archivedTransactionItems)
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingObserver<List<BaseItem<*, *>>>(analyticsImpl) {

                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    tabSubscription?.dispose()
                    tabSubscription = d
                    addToComposite(d)
                }

                override fun onNext(transactions: List<BaseItem<*, *>>) {
                    view?.hideLoading()
                    updateItems(newList = transactions)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.hideLoading()
                }
            })
    }

    /**
     * combineLatest emits only after both the catalogue and the special suppliers have each
     * emitted once. After that, every later emission from either source rebuilds the whole list.
     * The mapping runs on the emitting source's thread rather than ioScheduler.
     */
    private fun loadCombinedTransactions() {
        view?.showLoading()
        io.reactivex.Observable
            .combineLatest(
                marketplaceRepository.fetchCatalogue(),
                marketplaceRepository.fetchSpecialSuppliers2(),
                io.reactivex.functions.BiFunction { catalogue, specialSuppliers ->
                    layoutManager.catalogueItems(catalogue, specialSuppliers)
                }
            )
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingObserver<List<BaseItem<*, *>>>(analyticsImpl) {

                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    tabSubscription?.dispose()
                    tabSubscription = d
                    addToComposite(d)
                }

                override fun onNext(transactions: List<BaseItem<*, *>>) {
                    view?.hideLoading()
                    updateItems(newList = transactions)
                }
            })
    }

    /**
     * restoreState must run before the tab choice below reads state. The selection stream is
     * subscribed before a tab is selected, so a selection the view reports reaches the loaders.
     */
    override fun onAttach(view: SupplierListView) {
        super.onAttach(view)

        if (showMarkets) {
            view.enableMarketsTab()
        } else {
            view.disableMarketsTab()
        }
        restoreState()
        observeTabSelection()
        // When this branch is taken, it always selects my cards and syncs, ignoring the restored
        // state.
        if (marketplaceRepository.isEnabled() || skipInitialLoad) {
            view.selectMyCardsTab()
            loadInitialData()
        } else {
            // Checks my cards before archived, so when both flags are set, my cards wins.
            when {
                showMyCards && state.inMyCardsTab -> view.selectMyCardsTab()
                showArchived && state.inArchivedTab -> view.selectArchivedTab()
                else -> view.selectMarketsTab()
            }
        }
    }

    override fun onSearch(category: String) {
        analyticsImpl.trackEvent(CatalogueCategoryClickEvent(category))
        view?.openCategory(category)
    }

    /**
     * The last argument inverts the archived flag, so an archived transaction is unarchived and
     * vice versa. On success the whole initial sync and refresh runs again.
     */
    override fun onTransactionSelected(transaction: MarketplaceTransaction) {
        analyticsImpl.trackEvent(
            if (transaction.archived) {
                ArchivedUnarchiveEvent()
            } else {
                MyCardsArchiveEvent()
            }
        )
        view?.showLoading()
        marketplaceRepository
            .linkSupplier(
                transaction.accountId,
                transaction.id,
                transaction.type,
                !transaction.archived
            )
            .observeOn(uiScheduler)
            .subscribe(
                analytics = analyticsImpl,
                onComplete = { loadInitialData() },
                onError = {
                    view?.hideLoading()
                    view?.showError()
                }
            )
    }

    override fun onRefresh() {
        analyticsImpl.trackEvent(CatalogueInfoIconEvent())
        view?.showInfo()
    }

    override fun onLoadMore() {
        analyticsImpl.trackEvent(CatalogueSearchClickEvent())
        view?.openSearch()
    }

    /**
     * Tracks the see-more event and then opens the same category screen as onSearch.
     */
    override fun onSupplierSelected(category: String) {
        analyticsImpl.trackEvent(CatalogueSeeMoreEvent(category))
        view?.openCategory(category)
    }

    /**
     * Only the analytics event depends on isArchived; the share call is the same either way.
     */
    override fun onAccountFilterChanged(giftCardUrl: String, isArchived: Boolean) {
        if (isArchived) {
            analyticsImpl.trackEvent(ArchiveShareEvent())
        } else {
            analyticsImpl.trackEvent(MyCardsShareEvent())
        }

        view?.shareGiftCard(giftCardUrl)
    }

    /**
     * showSupplier gets the same arguments whether the reset succeeds or fails. Cashback suppliers
     * are always shown as unselected; for example, selected=true on a cashback supplier passes
     * false.
     */
    override fun onSupplierChanged(supplier: Supplier, selected: Boolean) {
        analyticsImpl.trackEvent(SupplierClickEvent(supplier, selected, "catalogue"))
        val supplierCode = supplier.supplierCode

        marketplaceRepository.resetSupplier(supplierCode = supplierCode)
            .observeOn(uiScheduler)
            .subscribe(
                analytics = analyticsImpl,
                onComplete = { view?.showSupplier(supplier, selected && !supplier.isCashbackSupplier()) },
                onError = { view?.showSupplier(supplier, selected && !supplier.isCashbackSupplier()) }
            )
    }

    /**
     * Mirrors onAccountFilterChanged, but logs view events and opens the card instead of sharing
     * it.
     */
    override fun onCategoryChanged(giftCardUrl: String, isArchived: Boolean) {
        if (isArchived) {
            analyticsImpl.trackEvent(ArchiveViewEvent())
        } else {
            analyticsImpl.trackEvent(MyCardsViewEvent())
        }

        view?.openGiftCard(giftCardUrl)
    }

    /**
     * Starts a refresh unless the previous load or refresh is still subscribed. The new stream
     * replaces loadSubscription, so the next call is guarded too.
     */
    override fun onDetach2() {
        if (loadSubscription.isSubscribed()) {
            return
        }

        view?.showLoading()

        loadSubscription = getObservableToRefresh()
            .observeOn(uiScheduler)
            .subscribe(
                onComplete = { view?.hideLoading() },
                onError = { view?.hideLoading() })
    }

    /**
     * Ignores taps while detached and taps whose position falls outside items. Only
     * MarketplaceTransactionItem rows toggle.
     */
    override fun onClick(position: Int) {
        if (!isViewAttached()) {
            return
        }

        if (items.isValidIndex(position)) {
            val item = items[position]
            if (item is MarketplaceTransactionItem) {
                // expand is the state after the tap; for example, tapping a collapsed row logs
                // expand=true and also logs the details event.
                analyticsImpl.trackEvent(
                    MyCardsExpandCollapseEvent(
                        name = item.item.supplierName,
                        expand = item.isExpanded.not()
                    )
                )
                // The copy leaves items holding the old row, so the differ compares the previous
                // and toggled versions.
                val itemList = ArrayList<BaseItem<*, *>>()
                itemList.addAll(items)

                // extract item from position and negate its expanded state
                if (item.isExpanded.not()) {
                    analyticsImpl.trackEvent(MyCardsEgiftCardDetailsEvent())
                }

                // A new item replaces the tapped one rather than mutating it. Only isExpanded
                // changes; the other arguments are the presenter's own dependencies.
                itemList[position] = MarketplaceTransactionItem(
                    marketplaceTransaction = item.item,
                    isExpanded = item.isExpanded.not(),
                    canSwipeToReveal = showMarkets,
                    marketplaceRepository = marketplaceRepository,
                    kronosRepository = kronosRepository,
                    analytics = analyticsImpl
                )

                updateItems(itemList)
            }
        }
    }

    /**
     * Hides the spinner while the view is still attached, before super.onDetach.
     */
    override fun onDetach() {
        view?.hideLoading()
        super.onDetach()
    }
}

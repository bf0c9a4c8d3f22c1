/*
 * Shows an account's corporate actions as a list, built from the wealth repository's wrapped
 * results. On attach, loadCorporateActions streams those results: the swipe-refresh indicator is
 * hidden once a backend call is reported, rows are built off the UI thread, and the list is
 * applied back on the UI thread. loadAssets separately asks the repository to update statements
 * for the account and only manages the refresh indicator and the error snackbar. A tap on the
 * error row retries through loadAssets.
 */
package app.wealth.details

import app.common.isUpToDate
import app.common.ModelWrapper
import app.error.DefaultErrorHandler
import app.list.diff.ItemDiffer
import app.reactive.SwallowingObserver
import app.reactive.requireValue
import app.wealth.history.ExtendedListView
import app.wealth.menu.WealthScreenTitles
import app.wealth.repo.WealthRepository
import au.com.afg.wealth.R
import au.com.valrevan.banking.wealth.view.item.CorporateActionItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.item.ErrorTryAgainItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.wealth.model.CorporateActions
import au.com.valrevan.ui.Accounts.model.transaction.EmptyTransactionsItem
import au.com.valrevan.view.item.LastRefreshItem
import analytics.AnalyticsTracker
import com.valrevan.service.api.makeUserFriendly
import app.util.containsErrorTryAgain
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import reactive.subject.BehaviorSubject
import listindex.isValidIndex

class CorporateActionsPresenter(
    private val wealthRepository: WealthRepository,
    private val accountProvider: BehaviorSubject<Account>,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val errorHandler: DefaultErrorHandler
) : AssetActionsPresenter() {

    private val listDiffer = ItemDiffer()
    /**
     * Rows currently shown; the first non-empty batch fills it directly, and later batches are
     * passed with it to the differ.
     */
    private val items: ArrayList<BaseItem<*, *>> = arrayListOf()
    /**
     * Handle of the running statements update; loadAssets checks it so a second update does not
     * start while this one is reported as subscribed.
     */
    private var currentSubscription: Disposable? = null

    init {
        analytics.trackScreenView(WealthScreenTitles.CorporateActionsEntry())
    }

    override fun onAssetSelected(assetId: String) {
        view?.showDialogMessage(assetId, accountProvider.requireValue().id)
    }

    override fun loadAssets() {
        if (currentSubscription.isSubscribed()) {
            return
        }
        currentSubscription = subscribe(
            wealthRepository.updateStatements(
                accountProvider.requireValue().id
            ).observeOn(uiScheduler),
            analytics,
            onError = { throwable ->
                view?.hideSwipeRefreshLayout()
                showErrorMessage(throwable)
            },
            onComplete = {
                view?.hideSwipeRefreshLayout()
            }
        )
    }

    override fun onAttach(view: ExtendedListView) {
        super.onAttach(view)
        loadCorporateActions()
        view.showInfoMessage(view.getResourceString(R.string.tab_title_wealth_corporate_actions))
    }

    override fun onClick(position: Int) {
        // Only the error row reacts; taps on action, refresh-time or empty-state rows, or on
        // out-of-range positions, are ignored.
        if (isViewAttached() && items.isValidIndex(position) && items[position] is ErrorTryAgainItem) {
            view?.apply { showProgressBar() }
            loadAssets()
        }
    }

    private fun loadCorporateActions() {
        view?.apply { showProgressBar() }
        // The scheduler hops matter: the view call in doOnNext runs on the UI scheduler,
        // buildActionItems runs on the IO scheduler, and onNext returns to the UI scheduler before
        // it touches the view.
        wealthRepository.fetchCorporateActions2(accountProvider.requireValue().id)
            .observeOn(uiScheduler)
            .doOnNext { t: ModelWrapper<CorporateActions> ->
                if (t.hasBackendCallBeenMade()) view?.hideSwipeRefreshLayout()
            }
            .observeOn(ioScheduler)
            .map {
                buildActionItems(it)
            }
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingObserver<List<BaseItem<*, *>>>(analytics) {
                override fun onSubscribe(d: Disposable) {
                    addToComposite(d)
                }

                override fun onNext(items: List<BaseItem<*, *>>) {
                    if (!isViewAttached()) {
                        return
                    }

                    updateItems(items)
                    view?.let {
                        if (items.containsErrorTryAgain()) {
                            it.scrollBackToTop()
                        }
                    }
                }
            })
    }

    private fun showErrorMessage(e: Throwable) {
        view?.showSnackBarMessage(e.makeUserFriendly(errorHandler))
    }

    /**
     * Builds rows in this order: an error row if the wrapper has an error; then, if it has a
     * model, a last-refresh row when the data is not up to date, one row per action, and an
     * empty-state row only if nothing was added before it. For example, a stale model with zero
     * actions yields only the last-refresh row.
     */
    private fun buildActionItems(t: ModelWrapper<CorporateActions>): ArrayList<BaseItem<*, *>> {
        val items = arrayListOf<BaseItem<*, *>>()
        t.error?.let {
            items.add(ErrorTryAgainItem("loading", it.makeUserFriendly(errorHandler)))
        }
        t.model?.let { actions ->
            val upToDate = actions.isUpToDate()
            if (!upToDate) {
                items.add(LastRefreshItem(actions.timeReceived))
            }
            items.addAll(actions.corporateActions.map {
                CorporateActionItem(it.id, it.type, it.status, it.asxCode, it.issuingCompany, it.wrapCloseDate, upToDate)
            })
            if (items.isEmpty()) {
                items.add(
                    EmptyTransactionsItem(
                        au.com.afg.R.string.account_details_empty_state_title,
                        R.string.no_corporate_actions,
                        -1
                    )
                )
            }
        }
        return items
    }

    private fun updateItems(items: List<BaseItem<*, *>>) {
        // Only an empty list is filled directly; once rows exist, changes go through the differ
        // with the view's getSmootherImpl, so nothing changes while no view is attached. An empty
        // first batch leaves items empty, so the next batch also takes the direct path.
        when {
            this.items.isEmpty() -> {
                this.items.addAll(items)
                view?.updateContent(items)
            }
            else -> view?.let {
                listDiffer.applyDiff(this.items, items, it.getSmootherImpl())
            }
        }
    }

    companion object {}

}

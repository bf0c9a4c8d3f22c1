/*
 * Drives the dashboard list for an ItemListView2. On attach and on refresh it asks the model for
 * dashboard data, throttles that stream, maps each emission to list items on the UI scheduler and
 * renders them. The presenter keeps its own items list, and the position-based callbacks read from
 * it. The first render hands the items straight to the view, and later renders go through
 * ItemDiffer. Flag toggles store a preference in the model and then reload without invalidating.
 */
package dashboard4

import android.view.View

import app.views.ItemListView2
import app.navigation.IntentFactory
import app.dashboard.items.DashboardItemsProvider
import app.list.diff.ItemDiffer
import analytics.AnalyticsTracker
import teldalia.MessageWalletException
import listindex.isIndexOutOfBounds
import events.DashboardEvents

import au.com.valrevan.assets.view.activity.ExternalAssetsActivity
import au.com.valrevan.budget.view.item.BudgetSummaryItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.item.BaseVerticalSwipableGroupItem
import au.com.valrevan.dashboard.model.DashboardModel
import au.com.valrevan.dashboard.view.item.NetPositionItem
import au.com.valrevan.repository.stats.model.Node
import au.com.valrevan.repository.stats.model.Stats
import au.com.valrevan.ui.search.view.SearchActivity

import io.reactivex.Scheduler

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class DashboardPresenterImpl(
    private val dashboardModel: DashboardModel,
    private val uiScheduler: Scheduler,
    private val dashboardItemProvider: DashboardItemsProvider,
    private val analytics: AnalyticsTracker,
    private val appNavigator: IntentFactory
) : DashboardPresenter2() {
    /**
     * This list is handed to the view on the first render, and later renders pass it to itemDiffer
     * along with the new items. Position callbacks bound-check it before reading from it.
     */
    private val items = arrayListOf<BaseItem<*, *>>()
    private val itemDiffer: ItemDiffer = ItemDiffer()

    override fun onAttach(view: ItemListView2) {
        super.onAttach(view)
        loadDashboard(true)
    }

    /**
     * invalidate is true on attach and refresh, and false on the reload that follows a flag
     * toggle. The value is passed straight to the model.
     */
    private fun loadDashboard(invalidate: Boolean) {
        view?.showLoading()

        // The same true value goes both to the model query and to the item mapper, so the two stay
        // consistent.
        val waitForAccountSyncing = true

        // throttleLatest with emitLast=true lets the first value through at once, then emits the
        // latest value once per 100 ms window, and still delivers the final value on completion.
        // For example, values at 0, 30 and 60 ms: 0 goes out immediately and 60 goes out at 100
        // ms, while 30 is dropped. observeOn comes before map, so the mapping runs on the UI
        // scheduler. The loading view is hidden after either completion or error.
        subscribe(
            dashboardModel.getDashboardData(invalidate, waitForAccountSyncing)
                .throttleLatest(100, TimeUnit.MILLISECONDS, true)
                .observeOn(uiScheduler)
                .map(dashboardItemProvider.mapToDashboardItemArray(waitForAccountSyncing))
                .doAfterTerminate { hideLoadingView() },
            analytics,
            onNext = { renderItems(it) },
            onError = {
                if (it is MessageWalletException) {
                    // The error screen is shown only for a MessageWalletException and only when
                    // nothing has been rendered yet. Otherwise the previously shown list stays,
                    // and other errors get no UI response here.
                    if (items.isEmpty()) {
                        view?.showErrorMessage()
                    }
                }
            })
    }

    private fun hideLoadingView() {
        view?.hideLoading()
    }

    private fun renderItems(dashboardItems: List<BaseItem<*, *>>) {
        // Results that arrive after the view has detached are dropped.
        if (!isViewAttached()) return

        // While items is empty, new data is copied in and shown whole. For example, if the first
        // load returns no items, an empty list is shown and then the error message follows.
        if (items.isEmpty()) {
            items.addAll(dashboardItems)
            view?.showItems(items)
        } else {
            view?.let { itemDiffer.applyDiff(items, dashboardItems, it) }
        }

        // The error or finish decision depends only on the new result, even when a diff was just
        // applied to a non-empty list.
        if (dashboardItems.isEmpty()) {
            view?.showErrorMessage()
        } else {
            view?.finishView()
        }
    }

    override fun onTitleClick(groupTag: String?, view: View?) {
        TODO("Not yet implemented")
    }

    override fun onAccountsClicked() {
        if (!isViewAttached()) return
        view?.startActivityForResult(appNavigator.createAddEditBudgetIntent(null, true))
    }

    override fun showTitle(label: String) {
        view?.showMessage(message = label)
    }

    override fun onNodeClicked(node: Node, stats: Stats) {
        // The category and sum are tracked before the stats are shown. There is no attach check
        // here, and the view call is null-safe.
        analytics.trackEvent(DashboardEvents.CategorySelected(node.category, node.sum))
        view?.showStats(node, stats)
    }

    override fun onItemFlagChanged(position: Int, isSelected: Boolean) {
        // A detached view or an out-of-range position makes the callback a no-op.
        if (!isViewAttached() || items.isIndexOutOfBounds(position)) return
        when (val item = items[position]) {
            is NetPositionItem -> {
                analytics.trackEvent(if (isSelected) DashboardEvents.NetPositionShown() else DashboardEvents.NetPositionHidden())
                // The flag key is the simple class name of the item type, so any NetPositionItem
                // shares one flag.
                dashboardModel.addFlag(NetPositionItem::class.java.simpleName, isSelected)
                loadDashboard(false)
            }

            is BaseVerticalSwipableGroupItem -> {
                // Among swipable groups, only the one tagged "budget_summary_group" toggles a
                // flag. Any other group is ignored.
                if (item.itemTag == "budget_summary_group") {
                    analytics.trackEvent(if (isSelected) DashboardEvents.BudgetSummaryShown() else DashboardEvents.BudgetSummaryHidden())
                    dashboardModel.addFlag(BudgetSummaryItem::class.java.simpleName, isSelected)
                    loadDashboard(false)
                }
            }
        }
    }

    override fun onHelpClicked() {
        if (!isViewAttached()) return
        analytics.trackEvent(DashboardEvents.HelpClicked())
        view!!.getContext()
        view?.startActivityForResult(appNavigator.createModifyBudgetIntent())
    }

    override fun onSearchClicked() {
        if (!isViewAttached()) return
        analytics.trackEvent(DashboardEvents.SearchClicked())
        // The search intent, with its preset query, is built only when a context is available.
        view?.getContext()?.let {
            view?.startActivityForResult(SearchActivity.newIntent(it, "spend last 30 days"))
        }
    }

    override fun onItemMenuClick(view: View?, position: Int) {
        TODO("Not yet implemented")
    }

    override fun onItemClicked(position: Int) {
        if (!isViewAttached() || items.isIndexOutOfBounds(position)) return

        val item = items[position]
        // Nothing happens when the context is null or when the item is neither of the two handled
        // types.
        view?.getContext()?.let {
            when (item) {
                is NetPositionItem -> {
                    analytics.trackEvent(DashboardEvents.NetPositionClicked())
                    view?.startActivity(ExternalAssetsActivity.createIntent(it))
                }
                is BudgetSummaryItem -> {
                    val summary = item.item
                    // budgetAmount is wrapped in a BigDecimal before it goes into the event, next
                    // to the label and sum.
                    analytics.trackEvent(DashboardEvents.BudgetSummaryClicked(summary.label, summary.sum, BigDecimal(summary.budgetAmount)))
                    view?.showMessage(summary.label)
                }
            }
        }
    }

    override fun onGroupTagChanged(groupTag: String?) {
        TODO("Not yet implemented")
    }

    /**
     * A refresh invalidates, just like the first load on attach.
     */
    override fun onRefresh() {
        loadDashboard(true)
    }

    override fun onItemSwiped(position: Int) {
        TODO("Not yet implemented")
    }
}

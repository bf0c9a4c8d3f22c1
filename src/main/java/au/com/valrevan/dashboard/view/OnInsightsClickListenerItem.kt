/*
 * Sends each insights-screen callback (budget summary, category nodes, empty-budget prompt, expand
 * and swipe) to one DashboardPresenter2 method, passing the arguments through unchanged. The
 * interface members here take nullable tags and views, and these are forwarded as they are,
 * without checks.
 */
package au.com.valrevan.dashboard.view

import android.view.View
import au.com.valrevan.budget.view.holder.BudgetEmptyStateViewHolder
import au.com.valrevan.budget.view.holder.BudgetSummaryViewHolder
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.repository.stats.model.Node
import au.com.valrevan.repository.stats.model.Stats
import au.com.valrevan.transaction.view.holder.CategoriesSummaryViewHolder
import dashboard4.DashboardPresenter2

abstract class OnInsightsClickListenerItem(val presenter: DashboardPresenter2) :
    OnItemClickDashboardItem,
    BudgetSummaryViewHolder.BudgetSummaryListener, CategoriesSummaryViewHolder.CategoryNodeListener,
    BudgetEmptyStateViewHolder.AddBudgetListener,
    OnItemClickDashboardItem.ExpandListener {

    override fun onSwipedToDismiss(position: Int) {
        presenter.onItemSwiped(position)
    }

    /**
     * A null group tag is passed to the presenter unchanged.
     */
    override fun onGroupSwipedToDismiss(groupTag: String?) {
        presenter.onGroupTagChanged(groupTag)
    }

    override fun onClickCategoryNode(node: Node, stats: Stats) {
        presenter.onNodeClicked(node, stats)
    }

    override fun onClick(position: Int) {
        presenter.onItemClicked(position)
    }

    override fun onClickExpand(position: Int, expanded: Boolean) {
        presenter.onItemFlagChanged(position, expanded)
    }

    /**
     * This add-budget callback takes no node, unlike the dashboard version, so the presenter gets
     * no category context.
     */
    override fun onClickAddBudget() {
        presenter.onAccountsClicked()
    }

    override fun onClickModifyBudget() {
        presenter.onHelpClicked()
    }

    override fun onClickAccountGroupHeaderOptions(groupTag: String?, viewAnchor: View?) {
        presenter.onTitleClick(groupTag, viewAnchor)
    }

    override fun onClickBudgetSummary(label: String) {
        presenter.showTitle(label)
    }

    override fun onClickSearchAllTransactions() {
        presenter.onSearchClicked()
    }

    /**
     * Both the view and the position may be null or unrelated to each other; the presenter decides
     * what to do with them.
     */
    override fun onClick(view: View?, position: Int) {
        presenter.onItemMenuClick(view, position)
    }
}

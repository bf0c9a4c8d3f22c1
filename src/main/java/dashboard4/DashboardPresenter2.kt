/*
 * Declares the callbacks a presenter for an ItemListView2 must handle: list refresh, search, help
 * and accounts navigation, taps on titles and stats nodes, and per-position item events such as
 * swipes, flag toggles, menu taps and clicks. DashboardPresenterImpl provides the concrete
 * behaviour.
 */
package dashboard4

import android.view.View

import app.views.ItemListView2

import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.stats.model.Node
import au.com.valrevan.repository.stats.model.Stats

abstract class DashboardPresenter2 : Presenter<ItemListView2>() {
    abstract fun onRefresh()
    abstract fun onSearchClicked()
    abstract fun onTitleClick(groupTag: String?, view: View?)
    abstract fun onNodeClicked(node: Node, stats: Stats)
    abstract fun onAccountsClicked()
    abstract fun showTitle(label: String)
    abstract fun onItemSwiped(position: Int)
    abstract fun onItemFlagChanged(position: Int, isSelected: Boolean)
    abstract fun onItemMenuClick(view: View?, position: Int)
    abstract fun onGroupTagChanged(groupTag: String?)
    abstract fun onItemClicked(position: Int)
    abstract fun onHelpClicked()
}

/*
 * Gives no-op bodies for the dashboard item, asset-click, graph-visibility and wealth-options
 * listener methods overridden here. A portfolio screen can then subclass it and override only the
 * callbacks it cares about. Every overridden method here does nothing except getRecyclerView,
 * which returns null, so callers must handle a missing list when the subclass does not override
 * it.
 */
package au.com.valrevan.banking.wealth.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.banking.wealth.view.holder.AssetViewHolder
import au.com.valrevan.banking.wealth.view.holder.PortfolioBalanceHistoryViewHolder
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

abstract class OnPortfolioClickListenerItem : OnItemClickDashboardItem,
    AssetViewHolder.OnAssetClickListener,
    PortfolioBalanceHistoryViewHolder.GraphVisibilityListener,
    PortfolioBalanceHistoryViewHolder.WealthOptionsListener {

    override fun onClick(position: Int) {

    }

    override fun onClick(view: View?, position: Int) {
    }

    override fun onSwipedToDismiss(position: Int) {

    }

    /**
     * Returns null so that any caller needing a list gets none unless a subclass supplies one.
     */
    override fun getRecyclerView(): RecyclerView? {
        return null
    }

    override fun onGroupSwipedToDismiss(group: String?) {
    }

    override fun onClickAccountGroupHeaderOptions(group: String?, view: View?) {

    }

    override fun onShowMoreWealthOptions() {

    }
}

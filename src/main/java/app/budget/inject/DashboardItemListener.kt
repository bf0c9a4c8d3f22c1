/*
 * Gives the dashboard click, swipe and budget-item callbacks no-op defaults, so a subclass
 * overrides only the events it cares about; each shown handler ignores its arguments.
 */
package app.budget.inject

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.budget.view.holder.BudgetViewHolder
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

abstract class DashboardItemListener : OnItemClickDashboardItem,
    BudgetViewHolder.BudgetItemListener {

    override fun onClick(view: View, position: Int) {
        // Deliberate empty state.
    }

    override fun onSwipedToDismiss(position: Int) {
        // Deliberate empty state.
    }

    override fun onGroupSwipedToDismiss(groupTag: String) {
        // Deliberate empty state.
    }

    /**
     * Returns null, so callers get no RecyclerView unless a subclass overrides this.
     */
    override fun getRecyclerView(): RecyclerView? = null

    override fun onClick(position: Int) {
        // Deliberate empty state.
    }

    override fun onClickAccountGroupHeaderOptions(cardTitle: String, viewAnchor: View) {
        // Deliberate empty state.
    }
}

/*
 * Base class that gives empty implementations of the dashboard item click and listener callbacks,
 * so subclasses override only what they need.
 */
package dashboard3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import dashboarditem.DashboardItemListener

abstract class DashboardItemClickAdapter : OnItemClickDashboardItem, DashboardItemListener {
    override fun onClickAccountGroupHeaderOptions(cardTitle: String, viewAnchor: View) {
    }

    override fun onSwipedToDismiss(groupName: Int) {
    }

    override fun onClick(view: View, position: Int) {
    }

    override fun onClick(position: Int) {
    }

    override fun onGroupSwipedToDismiss(groupTag: String) {
    }

    /**
     * Returns null by default, so callers must cope with no RecyclerView unless a subclass
     * overrides this.
     */
    override fun getRecyclerView(): RecyclerView? {
        return null;
    }
}

/*
 * Gives empty defaults for every click, swipe and group-header callback and a null recycler view,
 * so subclasses override only the events they handle.
 */
package app.dashboard.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.StatusCallback
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

abstract class DashboardItemListener : OnItemClickDashboardItem, StatusCallback {
    /**
     * Returns null unless a subclass supplies its list.
     */
    override fun getRecyclerView(): RecyclerView? = null

    override fun onClick(position: Int) {
    }

    override fun onClick(view: View?, position: Int) {
    }

    override fun onSwipedToDismiss(position: Int) {
    }

    override fun onGroupSwipedToDismiss(viewId: String?) {
    }

    override fun onClickAccountGroupHeaderOptions(viewId: String?, view: View?) {
    }
}

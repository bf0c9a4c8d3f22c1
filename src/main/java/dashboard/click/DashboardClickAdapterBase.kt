package dashboard.click

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.callback2.AccountCallback

import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

/**
 *
 * Implements the base dashboard click as no-ops. Useful for extending when an implementation doesn't necessarily need all the listeners
 */
abstract class DashboardClickAdapterBase : OnItemClickDashboardItem, AccountCallback {
    /**
     * These are the same no-op defaults, paired with account callbacks. A RecyclerView is returned
     * only when a subclass overrides getRecyclerView.
     */
    override fun getRecyclerView(): RecyclerView? = null
    override fun onClickAccountGroupHeaderOptions(groupId: String, button: View) {}
    override fun onGroupSwipedToDismiss(groupId: String) {}
    override fun onSwipedToDismiss(itemPosition: Int) {}
    override fun onClick(position: Int) {}
    override fun onClick(view: View, position: Int) {}
}

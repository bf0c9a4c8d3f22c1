/*
 * Gives the dashboard click and item callback interfaces no-op defaults, so implementers override
 * only the handlers they need.
 */
package dashboard.click

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.callback2.DashboardItemCallback

import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

/**
 * Because it is an interface with default bodies, a class can implement it alongside any
 * superclass; getRecyclerView reports none unless overridden.
 */
interface DashboardItemActions : OnItemClickDashboardItem, DashboardItemCallback {
    override fun getRecyclerView(): RecyclerView? = null
    override fun onClickAccountGroupHeaderOptions(groupId: String, button: View) {}
    override fun onGroupSwipedToDismiss(groupId: String) {}
    override fun onSwipedToDismiss(itemPosition: Int) {}
    override fun onClick(position: Int) {}
    override fun onClick(view: View, position: Int) {}
}

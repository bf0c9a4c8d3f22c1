/*
 * Gives empty bodies for the dashboard item callbacks and a null recycler view, so a subclass that
 * also listens for filters overrides only the callbacks it needs.
 */
package app.dashboard.listeners

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

import marketplaceview.FilterListener

abstract class DashboardItemListenerBase : OnItemClickDashboardItem, FilterListener {

    override fun getRecyclerView(): RecyclerView? {
        return null
    }
    override fun onClick(view: View, position: Int) {}
    override fun onClick(position: Int){}
    override fun onClickAccountGroupHeaderOptions(groupName: String, view: View) {}
    override fun onSwipedToDismiss(position: Int) {}
    override fun onGroupSwipedToDismiss(groupName: String) {}
}

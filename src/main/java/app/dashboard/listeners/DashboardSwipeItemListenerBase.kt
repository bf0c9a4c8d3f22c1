/*
 * Gives empty bodies for each dashboard item callback and a null recycler view, so a subclass that
 * is also a supplier view overrides only the callbacks it uses.
 */
package app.dashboard.listeners

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

import marketplaceview.SupplierView

abstract class DashboardSwipeItemListenerBase : OnItemClickDashboardItem, SupplierView {

    override fun getRecyclerView(): RecyclerView? {
        return null
    }
    override fun onClick(view: View, position: Int) {}
    override fun onClick(position: Int){}
    override fun onClickAccountGroupHeaderOptions(groupName: String, view: View) {}
    override fun onSwipedToDismiss(position: Int) {}
    override fun onGroupSwipedToDismiss(groupName: String) {}
}

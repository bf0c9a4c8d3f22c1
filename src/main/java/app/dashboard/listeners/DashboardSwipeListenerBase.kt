/*
 * Matches the swipe item base member for member: empty dashboard item callbacks and a null
 * recycler view for a subclass that is also a supplier view.
 */
package app.dashboard.listeners

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

import marketplaceview.SupplierView

abstract class DashboardSwipeListenerBase : OnItemClickDashboardItem, SupplierView {

    override fun getRecyclerView(): RecyclerView? {
        return null
    }
    override fun onClick(view: View, position: Int) {}
    override fun onClick(position: Int){}
    override fun onClickAccountGroupHeaderOptions(groupName: String, view: View) {}
    override fun onSwipedToDismiss(position: Int) {}
    override fun onGroupSwipedToDismiss(groupName: String) {}
}

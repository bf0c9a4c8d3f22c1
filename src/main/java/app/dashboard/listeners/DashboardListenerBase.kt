/*
 * Gives empty dashboard item callbacks and a null recycler view to a subclass that also takes the
 * text, search, loading, marketplace and supplier view roles. Unlike its sibling bases it declares
 * no onClick(position) body.
 */
package app.dashboard.listeners

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

import marketplaceview.LoadingView
import marketplaceview.MarketplaceView
import marketplaceview.SearchTermListener
import marketplaceview.SupplierView
import marketplaceview.TextView2

abstract class DashboardListenerBase : OnItemClickDashboardItem, TextView2,
                                       SearchTermListener, LoadingView, MarketplaceView, SupplierView {

    override fun getRecyclerView(): RecyclerView? {
        return null
    }
    override fun onClick(view: View, position: Int) {}
    override fun onClickAccountGroupHeaderOptions(groupName: String, view: View) {}
    override fun onSwipedToDismiss(position: Int) {}
    override fun onGroupSwipedToDismiss(groupName: String) {}
}

/*
 * Gives empty bodies for the dashboard item click, group-options and swipe callbacks, so a
 * subclass that also takes the link, flag, supplier-card, purchase-tab and amount-filter roles
 * overrides only what it handles.
 */
package app.dashboard.listeners

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.marketplace.catalogue.view.holder.PurchaseTypeTabViewHolder
import au.com.valrevan.marketplace.catalogue.view.holder.SupplierCardsViewHolder

import app.recycler.FlagStore
import app.text.span.UrlClickSpan

import marketplaceview.AmountFilterView

abstract class AccountDashboardListenerBase : OnItemClickDashboardItem,
        UrlClickSpan.OnUrlClickListener, FlagStore, SupplierCardsViewHolder.onClickItem,  PurchaseTypeTabViewHolder.onClickItem, AmountFilterView  {

    /**
     * Null tells callers that no RecyclerView is exposed unless a subclass overrides this.
     */
    override fun getRecyclerView(): RecyclerView? {
        return null
    }
    override fun onClick(view: View, position: Int) {}
    override fun onClick(position: Int){}
    override fun onClickAccountGroupHeaderOptions(groupName: String, view: View) {}
    override fun onSwipedToDismiss(position: Int) {}
    override fun onGroupSwipedToDismiss(groupName: String) {}

}

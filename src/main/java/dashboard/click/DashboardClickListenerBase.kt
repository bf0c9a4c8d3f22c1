package dashboard.click

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.callback2.AccountGroupCallback

import app.text.span.UrlClickSpan

import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

/**
 *
 * Implements the base dashboard click as no-ops. Useful for extending when an implementation doesn't necessarily need all the listeners
 */
abstract class DashboardClickListenerBase : OnItemClickDashboardItem, AccountGroupCallback, UrlClickSpan.OnUrlClickListener {
    /**
     * No-op defaults let a subclass override only the callbacks it uses. getRecyclerView stays
     * null unless a subclass supplies one.
     */
    override fun getRecyclerView(): RecyclerView? = null
    override fun onClickAccountGroupHeaderOptions(groupId: String, button: View) {}
    override fun onGroupSwipedToDismiss(groupId: String) {}
    override fun onSwipedToDismiss(itemPosition: Int) {}
    override fun onClick(position: Int) {}
    override fun onClick(view: View, position: Int) {}
}

/*
 * Base listener for dashboard item lists that implements several row-holder callbacks at once. It
 * gives no-op defaults for group options and swipe dismissal and returns no recycler, so
 * subclasses override only the callbacks they use.
 */
package ui.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.telrario.callback.WealthItemBuilder
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.ui.Accounts.view.adapter.holder.AccNicknameViewHolder
import au.com.valrevan.ui.Accounts.view.adapter.holder.CdrDisclosureOptionViewHolder
import au.com.valrevan.ui.Accounts.view.adapter.holder.ToggleRowViewHolder

abstract class DashboardItemListenerAdapter: OnItemClickDashboardItem, WealthItemBuilder,
    AccNicknameViewHolder.NicknameTapListener, CdrDisclosureOptionViewHolder.DisclosureTapListener,
    ToggleRowViewHolder.ToggleListener {
    override fun onClickAccountGroupHeaderOptions(cardTitle: String, viewAnchor: View) {}
    override fun onGroupSwipedToDismiss(groupTag: String) {}
    override fun onSwipedToDismiss(position: Int) {}
    /**
     * Returns null by default, so callers must handle having no recycler.
     */
    override fun getRecyclerView(): RecyclerView? = null
}

/*
 * Gives empty bodies for the dashboard click, swipe and corporate action callbacks, so subclasses
 * override only the events they handle; any callback left alone does nothing.
 */
package app.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.banking.wealth.view.holder.CorporateActionViewHolder
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

abstract class DashboardItemClickAdapter : OnItemClickDashboardItem,
    CorporateActionViewHolder.OnCorporateActionClickListener {

    override fun equals(other: Any?): Boolean {
      return super.equals(other)
    }

    /**
     * Returns null unless a subclass overrides it, so callers must handle having no list.
     */
    override fun getRecyclerView(): RecyclerView? {
      return null
    }

    override fun onGroupSwipedToDismiss(groupId: String?) {
    }

    override fun onSwipedToDismiss(position: Int) {
    }

    override fun onClick(v: View?, position: Int) {
    }

    override fun onClickAccountGroupHeaderOptions(groupId: String?, v: View?) {
    }
}

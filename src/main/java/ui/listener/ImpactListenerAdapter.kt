/*
 * Base listener for payment impact rows that combines item-click, dropdown-option and text
 * callbacks, with no-op defaults for clicks, group options and swipes.
 */
package ui.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.payment.view.holder.DropDownImpactViewHolder
import au.com.valrevan.payment.view.holder.EditImpactViewHolder

abstract class ImpactListenerAdapter: OnItemClickDashboardItem, DropDownImpactViewHolder.ImpactOptionListener,
    EditImpactViewHolder.ImpactTextListener {
    override fun onClick(view: View, position: Int) {}
    override fun onClickAccountGroupHeaderOptions(cardTitle: String, viewAnchor: View) {}
    override fun onGroupSwipedToDismiss(groupTag: String) {}
    override fun onSwipedToDismiss(position: Int) {}
    /**
     * Returns null by default, so subclasses that need a recycler must override it.
     */
    override fun getRecyclerView(): RecyclerView? = null
}

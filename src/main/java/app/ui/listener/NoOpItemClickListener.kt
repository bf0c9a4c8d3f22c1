/*
 * Base listener whose overridden click, swipe and group-header callbacks do nothing and which
 * reports no RecyclerView, so subclasses override only the callbacks they handle.
 */
package app.ui.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.transaction.DetailsActionListener
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.statement.view.holder.StatementViewHolder

abstract class NoOpItemClickListener : OnItemClickDashboardItem, DetailsActionListener,
    StatementViewHolder.StatementClickListener {
    override fun onClick(view: View, position: Int) {
    }

    override fun getRecyclerView(): RecyclerView? = null

    override fun onSwipedToDismiss(position: Int) {
    }

    override fun onGroupSwipedToDismiss(groupTag: String) {
    }

    override fun onClickAccountGroupHeaderOptions(cardTitle: String, viewAnchor: View) {
    }
}

/*
 * Implements every OnItemClickDashboardItem callback as a no-op and reports no RecyclerView.
 * Because the class is open, a subclass can override only the callbacks it needs.
 */
package app.dashboard5

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

open class NoOpDashboardItemClickListener: OnItemClickDashboardItem {
    override fun getRecyclerView(): RecyclerView? = null

    override fun onClick(position: Int) {
    }

    override fun onClickAccountGroupHeaderOptions(cardTitle: String, viewAnchor: View) {
    }

    override fun onClick(view: View, position: Int) {
    }

    override fun onGroupSwipedToDismiss(groupTag: String) {
    }

    override fun onSwipedToDismiss(position: Int) {
    }
}

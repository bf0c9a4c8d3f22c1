/*
 * Base OnItemClickDashboardItem whose click, swipe and group-header callbacks do nothing.
 * Subclasses must supply reload and may override only the callbacks they need.
 */
package mfa

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

abstract class MfaDashboardItemListener: OnItemClickDashboardItem {
    override fun onSwipedToDismiss(accountDashboardItem: Int) {
    }

    override fun onGroupSwipedToDismiss(groupTag: String) {
    }

    override fun onClick(view: View, mfaDashboardItem: Int) {

    }

    abstract fun reload()

    override fun onClickAccountGroupHeaderOptions(cardTitle: String, viewAnchor: View) {
    }

    /**
     * Always returns null, so anything asking this listener for its RecyclerView gets none.
     */
    override fun getRecyclerView(): RecyclerView? {
        return null
    }
}

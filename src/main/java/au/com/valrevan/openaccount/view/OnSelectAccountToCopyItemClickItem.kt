/*
 * Gives OnItemClickDashboardItem empty implementations for header options, group and item swipe,
 * and click, so a subclass overrides only the callbacks it reacts to.
 */
package au.com.valrevan.openaccount.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

abstract class OnSelectAccountToCopyItemClickItem: OnItemClickDashboardItem {
    override fun onClickAccountGroupHeaderOptions(accountGroupId: String, view: View) {
    }
    override fun onGroupSwipedToDismiss(accountGroupId: String) {
    }

    override fun onSwipedToDismiss(position: Int) {
    }

    /**
     * No RecyclerView is exposed through this listener, so callers get null.
     */
    override fun getRecyclerView(): RecyclerView? {
        return null
    }

    override fun onClick(view: View?, position: Int) {
    }
}

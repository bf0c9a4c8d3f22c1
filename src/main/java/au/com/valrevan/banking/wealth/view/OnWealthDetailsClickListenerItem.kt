/*
 * Gives empty defaults for the dashboard item callbacks, so a wealth-details screen overrides only
 * the clicks it handles; getRecyclerView returns null.
 */
package au.com.valrevan.banking.wealth.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

abstract class OnWealthDetailsClickListenerItem : OnItemClickDashboardItem {

    /**
     * Delegates to the superclass, so two listener objects are equal only when they are the same
     * instance.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun onClick(position: Int) {
    }

    override fun onClick(view: View?, position: Int) {
    }

    override fun onSwipedToDismiss(position: Int) {
    }

    override fun getRecyclerView(): RecyclerView? {
        return null
    }

    override fun onGroupSwipedToDismiss(group: String?) {
    }

    override fun onClickAccountGroupHeaderOptions(group: String?, view: View?) {
    }
}

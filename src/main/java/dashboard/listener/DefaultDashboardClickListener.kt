/*
 * Gives the dashboard item callbacks no-op defaults, returns null from getRecyclerView, and
 * answers FlagChecker's check with false. FlagPredicate's members are left to subclasses.
 */
package dashboard.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callback3.FlagChecker
import app.callback3.FlagPredicate
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

abstract class DefaultDashboardClickListener : OnItemClickDashboardItem, FlagChecker, FlagPredicate {
    override fun onClickAccountGroupHeaderOptions(cardTitle: String, viewAnchor: View) {

    }

    override fun getRecyclerView(): RecyclerView? {
        return null
    }

    override fun onClick(view: View, pos: Int) {

    }

    override fun onSwipedToDismiss(position: Int) {

    }

    /**
     * Ignores both arguments and always returns false, so every check fails unless a subclass
     * overrides it.
     */
    override fun check(flag: Boolean, dashboardItemId: Int): Boolean {
        return false
    }

    override fun onGroupSwipedToDismiss(groupTag: String) {

    }
}

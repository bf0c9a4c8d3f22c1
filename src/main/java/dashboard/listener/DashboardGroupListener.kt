/*
 * Gives OnItemClickDashboardItem no-op defaults for view clicks, swipe dismissals and header
 * options, with getRecyclerView returning null. Nothing is provided for FlagValidator or
 * FlagPredicate.
 */
package dashboard.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callback3.FlagPredicate
import app.callback3.FlagValidator
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

abstract class DashboardGroupListener : OnItemClickDashboardItem, FlagValidator, FlagPredicate {
    /**
     * Null means this listener supplies no RecyclerView.
     */
    override fun getRecyclerView(): RecyclerView? {
        return null
    }

    override fun onClick(view: View, pos: Int) {

    }

    override fun onSwipedToDismiss(position: Int) {

    }

    override fun onGroupSwipedToDismiss(groupTag: String) {

    }

    override fun onClickAccountGroupHeaderOptions(cardTitle: String, viewAnchor: View) {

    }
}

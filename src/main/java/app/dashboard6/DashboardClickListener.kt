/*
 * Abstract base that gives empty bodies to the click, swipe-to-dismiss and header-option callbacks
 * of three listener interfaces, so subclasses override only what they need. Its recycler view
 * getter returns null unless a subclass overrides it.
 */
package app.dashboard6

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callback4.AccountSelectionListener
import app.callback4.NotificationListener
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

abstract class DashboardClickListener : OnItemClickDashboardItem, NotificationListener, AccountSelectionListener {
    override fun onClick(view: View, index: Int) {
    }

    override fun onClick(index: Int) {
    }

    override fun onGroupSwipedToDismiss(accountGroupId: String) {
    }

    override fun onSwipedToDismiss(accountGroupId: Int) {
    }

    override fun onClickAccountGroupHeaderOptions(accountGroupId: String, view: View) {
    }

    override fun getRecyclerView(): RecyclerView? = null
}

/*
 * Gives empty bodies for the dashboard item click, swipe-to-dismiss and group-header callbacks, so
 * a subclass overrides only the ones it needs. Because the class is abstract, anything these
 * bodies leave open falls to subclasses.
 */
package app.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import notificationlisteners.AccountIdsListener
import notificationlisteners.NotificationSettingsListener
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

abstract class NoOpDashboardListener : OnItemClickDashboardItem,
    NotificationSettingsListener, AccountIdsListener {
    override fun onClick(position: Int) {
    }

    /**
     * Returns null, so a caller asking this default for its RecyclerView gets none.
     */
    override fun getRecyclerView(): RecyclerView? {
        return null
    }

    override fun onClick(v: View, position: Int) {
    }

    override fun onClickAccountGroupHeaderOptions(accountGroupHeaderId: String, view: View) {
    }

    override fun onSwipedToDismiss(index: Int) {
    }

    override fun onGroupSwipedToDismiss(groupId: String) {
    }
}

package dashboard.intent

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

import notificationsettings.AccountNotificationSettingListener

import notificationsettings.CategoryNotificationSettingListener

import notificationsettings.NotificationSettingListener

/**
 *
 * Implements the base dashboard click as no-ops. Useful for extending when an implementation doesn't necessarily need all the listeners
 */
abstract class DashboardItemClickBase : OnItemClickDashboardItem, NotificationSettingListener, AccountNotificationSettingListener, CategoryNotificationSettingListener {
    /**
     * Null and no-op defaults let a subclass implement only the notification setting callbacks it
     * needs without also handling dashboard item clicks.
     */
    override fun getRecyclerView(): RecyclerView? = null
    override fun onClickAccountGroupHeaderOptions(groupId: String, button: View) {}
    override fun onGroupSwipedToDismiss(groupId: String) {}
    override fun onSwipedToDismiss(itemPosition: Int) {}
    override fun onClick(position: Int) {}
    override fun onClick(view: View, position: Int) {}
}

/*
 * Gives empty or null defaults for five callbacks from the three listener interfaces, so a
 * subclass such as the alerts screen's click listener overrides only what it handles.
 */
package app.alerts2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.alerts.listener.ActionableAlertListener
import app.alerts.listener.AlertActionListener
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

/**
 * Item click listener with empty defaults for the dashboard item callbacks.
 */
abstract class DashboardItemClickListener : OnItemClickDashboardItem, ActionableAlertListener,
    AlertActionListener {

    override fun onSwipedToDismiss(position: Int) {}
    override fun onGroupSwipedToDismiss(accountId: String?) {}
    /**
     * Null tells callers no RecyclerView is provided.
     */
    override fun getRecyclerView(): RecyclerView? = null
    override fun onClickAccountGroupHeaderOptions(accountGroupList: String?, view: View?) {}
    override fun onClick(view: View?, position: Int) {}

}

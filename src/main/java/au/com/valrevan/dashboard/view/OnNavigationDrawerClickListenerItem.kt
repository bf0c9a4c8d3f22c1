/*
 * Gives empty bodies for the dashboard item click callbacks and no RecyclerView, so a concrete
 * listener overrides only the events it handles.
 */
package au.com.valrevan.dashboard.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

/** No-op defaults, so subclasses only override the callbacks they need. */
abstract class OnNavigationDrawerClickListenerItem : OnItemClickDashboardItem {
    override fun onSwipedToDismiss(itemId: Int) {}
    override fun onGroupSwipedToDismiss(groupId: String?) {}
    override fun onClick(view: View?, position: Int) {}

    /**
     * Defaults to no list; a subclass backed by a RecyclerView overrides this to return it.
     */
    override fun getRecyclerView(): RecyclerView? = null

    override fun onClickAccountGroupHeaderOptions(
        headerId: String?,
        iconContainer: View?
    ) {
    }

    override fun onClick(panelId: Int) {}

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }
}

package app.setup.binding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.appsetup.view.holder.AppSetupViewHolder.AnimationColorUpdater
import au.com.valrevan.appsetup.view.holder.AppSetupViewHolder.AppSetupClickListener
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

/**
 * An abstract implementation of the [OnItemClickDashboardItem] interface with empty defaults, so that
 * subclasses only override the methods they need.
 */
abstract class AbstractDashboardListener : OnItemClickDashboardItem, AppSetupClickListener, AnimationColorUpdater {
    /**
     * getRecyclerView returns null unless a subclass overrides it; every other callback here does
     * nothing.
     */
    override fun onClick(view: View?, position: Int) {} override fun getRecyclerView(): RecyclerView? {
        return null
    }

    /**
     * Subclasses override only the callbacks they react to; the rest stay no-ops.
     */
    override fun onClick(position: Int) {}
    override fun onSwipedToDismiss(position: Int) {}
    override fun onClickAccountGroupHeaderOptions(groupName: String?, view: View?) {}
    override fun onGroupSwipedToDismiss(groupName: String?) {}
}

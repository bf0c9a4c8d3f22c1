/*
 * Base class for OnItemClickDashboardItem whose callbacks all do nothing, so subclasses override
 * only the events they handle. getRecyclerView returns null, and equals uses the inherited check.
 */
package au.com.valrevan.dashboard.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

abstract class OnAssetClickListenerItem : OnItemClickDashboardItem {
    override fun getRecyclerView(): RecyclerView? {
        return null
    }

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun onSwipedToDismiss(position: Int) {
        // NOT IMPLEMENTED
    }

    override fun onGroupSwipedToDismiss(groupTag: String?) {
        // NOT IMPLEMENTED
    }

    override fun onClick(position: Int) {
        // NOT IMPLEMENTED
    }

    override fun onClickAccountGroupHeaderOptions(cardTitle: String?, viewAnchor: View?) {
        // NOT IMPLEMENTED
    }

    override fun onClick(view: View?, position: Int) {
        // NOT IMPLEMENTED
    }
}

/*
 * Abstract base for OnItemClickDashboardItem that gives every callback an empty body and reports
 * no RecyclerView, so subclasses override only the events they handle.
 */
package dashboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

abstract class DashboardClickAdapter : OnItemClickDashboardItem {

    override fun onClick(view: View, position: Int) {
        // left empty
    }

    override fun onSwipedToDismiss(position: Int) {
        // left empty
    }

    override fun onClickAccountGroupHeaderOptions(groupId: String, view: View) {
        // left empty
    }

    override fun onGroupSwipedToDismiss(groupId: String) {
        // left empty
    }

    override fun getRecyclerView(): RecyclerView? {
        return null
    }
}

/*
 * Gives every listener callback an empty body and getRecyclerView a null result, so subclasses
 * override only the callbacks they use; equals defers to the supertype.
 */
package notifications

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

abstract class DashboardItemClickListener : OnItemClickDashboardItem {

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun getRecyclerView(): RecyclerView? {
        return null
    }

    override fun onClick(view: View, position: Int) {}

    override fun onClickAccountGroupHeaderOptions(groupId: String, anchorView: View) {}

    override fun onGroupSwipedToDismiss(groupId: String) {}

    override fun onSwipedToDismiss(position: Int) {}
}

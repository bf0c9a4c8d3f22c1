/*
 * Joins OnItemClickDashboardItem and AddressListener in one abstract base where every shown
 * override does nothing and getRecyclerView returns null. Members not overridden here remain for
 * subclasses.
 */
package dashboard.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callback3.AddressListener
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

/**
 * Empty adapter to simplify calling with only some methods being overridden.
 */
abstract class DashboardClickAdapter : OnItemClickDashboardItem, AddressListener {
    override fun getRecyclerView(): RecyclerView? {
        return null
    }

    override fun onClick(position: Int) {}

    /**
     * Both onClick overloads are no-ops, so a subclass can override either independently.
     */
    override fun onClick(view: View, position: Int) {}

    override fun onGroupSwipedToDismiss(groupTag: String) {}

    override fun onSwipedToDismiss(position: Int) {}

    override fun onClickAccountGroupHeaderOptions(cardTitle: String, viewAnchor: View) {}
}

package dordalin

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cards.CardActionListener
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

/**
 *
 * A dashboard item click handler that allows you to override only
 * one method if you only care about clicks via one route.
 */
abstract class DashboardItemClickHandler : OnItemClickDashboardItem, CardActionListener {
    /**
     * Every callback is a no-op, so routes a subclass doesn't override are silently ignored.
     */
    override fun onClick(id: Int) {
    }

    override fun onClick(view: View?, position: Int) {
    }

    override fun onSwipedToDismiss(position: Int) {
    }

    override fun onGroupSwipedToDismiss(item: String?) {
    }

    /**
     * Null unless overridden; subclasses needing the list must supply it.
     */
    override fun getRecyclerView(): RecyclerView? {
        return null
    }

    override fun onClickAccountGroupHeaderOptions(item: String?, view: View?) {
    }
}

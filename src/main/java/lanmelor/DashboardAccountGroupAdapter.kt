/*
 * Base class with empty default implementations of the dashboard item click callbacks, so
 * subclasses override only what they use. Nothing from PhoneClickSpan.OnPhoneClickListener is
 * implemented here.
 */
package lanmelor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import app.text.span.PhoneClickSpan

abstract class DashboardAccountGroupAdapter : OnItemClickDashboardItem, PhoneClickSpan.OnPhoneClickListener {
    override fun onSwipedToDismiss(groupName: Int) {
    }

    override fun onClickAccountGroupHeaderOptions(cardTitle: String?, viewAnchor: View?) {
    }

    override fun onGroupSwipedToDismiss(groupTag: String?) {
    }

    override fun onClick(view: View?, position: Int) {
    }

    /**
     * Returns null by default.
     */
    override fun getRecyclerView(): RecyclerView? {
        return null;
    }
}

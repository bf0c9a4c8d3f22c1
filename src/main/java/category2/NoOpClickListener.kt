/*
 * Abstract base that implements three click and swipe listener interfaces with empty bodies, so a
 * subclass overrides only the callbacks it needs. Every other callback does nothing.
 */
package category2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.telrario.callback.ItemCallback
import au.com.valrevan.account.view.adapter.AttachmentAdapter
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

abstract class NoOpClickListener : OnItemClickDashboardItem, AttachmentAdapter.OnAttachmentClickListener, ItemCallback {

    /**
     * Returns null, so any caller asking this listener for a RecyclerView gets none unless a
     * subclass overrides it.
     */
    override fun getRecyclerView(): RecyclerView? {
        return null
    }

    override fun onClickAccountGroupHeaderOptions(cardTitle: String, viewAnchor: View) {

    }

    override fun onClick(position: Int) {

    }

    override fun onGroupSwipedToDismiss(groupTag: String) {

    }

    override fun onSwipedToDismiss(position: Int) {

    }

    override fun onClick(view: View, position: Int) {

    }
}

/*
 * Forwards a view holder's dashboard click and swipe callbacks to the listener returned by
 * parentItemAdapterListener.get(). When get() returns null, the callback is silently dropped.
 */
package app.dashboard5

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.listener.ItemAdapterSource
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

class ViewHolderClickAdapter(
    private val viewHolder: RecyclerView.ViewHolder,
    private val parentItemAdapterListener: ItemAdapterListener
): OnItemClickDashboardItem, ItemAdapterSource {

    private val adapterPosition: Int
        get() = viewHolder.adapterPosition

    /**
     * Returns the holder's current adapter position rather than a count, and it is read fresh on
     * each access.
     */
    override val itemCount: Int
        get() = adapterPosition

    override fun getItemListener(): ItemAdapterListener = parentItemAdapterListener

    override fun getRecyclerView(): RecyclerView? = null

    override fun onClick(position: Int) {
        // The incoming position is ignored in favour of the holder's live adapterPosition, which
        // RecyclerView reports as NO_POSITION (-1) while the holder is unbound.
        parentItemAdapterListener.get()?.onClick(adapterPosition)
    }

    override fun onClickAccountGroupHeaderOptions(cardTitle: String, viewAnchor: View) {
        parentItemAdapterListener.get()?.onClickAccountGroupHeaderOptions(cardTitle,viewAnchor)
    }

    override fun onClick(view: View, position: Int) {
        // Unlike the single-argument onClick, this passes the caller's position through unchanged.
        parentItemAdapterListener.get()?.onClick(view, position)
    }

    override fun onGroupSwipedToDismiss(groupTag: String) {
        parentItemAdapterListener.get()?.onGroupSwipedToDismiss(groupTag)
    }

    override fun onSwipedToDismiss(position: Int) {
        parentItemAdapterListener.get()?.onSwipedToDismiss(position)
    }

}

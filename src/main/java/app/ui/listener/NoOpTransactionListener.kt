/*
 * Base for transaction screen listeners. It implements the item, attachment, retry and swipe
 * callback interfaces it lists, with empty bodies and a null RecyclerView, and leaves refresh to
 * each subclass.
 */
package app.ui.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.telrario.callback.ItemCallback
import app.transaction.ItemClickListener
import au.com.valrevan.account.view.adapter.AttachmentAdapter
import au.com.valrevan.accountv2.view.viewholder.CountFutureTransactionViewHolder
import au.com.valrevan.accountv2.view.viewholder.TransactionViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import ui.image.RetryClickListener

abstract class NoOpTransactionListener :
    OnItemClickDashboardItem,
    TransactionViewHolder.ItemActionListener,
    ItemClickListener,
    AttachmentAdapter.OnAttachmentClickListener,
    CountFutureTransactionViewHolder.ItemActionListener,
    ItemCallback, RetryClickListener {
    override fun onClick(view: View, position: Int) {
    }

    override fun onItemClicked(view: View, item: BaseItem<*, *>, position: Int) {
    }

    override fun onSwipedToDismiss(position: Int) {
    }

    override fun getRecyclerView(): RecyclerView? = null

    override fun onGroupSwipedToDismiss(groupTag: String) {
    }

    /**
     * Position-only onClick overload, separate from the view-and-position one above; it also does
     * nothing.
     */
    override fun onClick(position: Int) {

    }

    override fun onClickAccountGroupHeaderOptions(cardTitle: String, viewAnchor: View) {
    }

    /**
     * Declared abstract, so no concrete subclass can be created without it.
     */
    abstract fun refresh()
}

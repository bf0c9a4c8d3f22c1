/*
 * Shows one result row of a transaction edit: the title text and a status icon picked by the
 * success flag, with both views found lazily in itemView on first use and reused on every rebind.
 */
package au.com.valrevan.transaction.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import au.com.valrevan.transaction.view.item.EditTransactionsResultItem

import app.recycler.BaseViewHolder

import au.com.afg.R

class EditTransactionsResultViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<EditTransactionsResultItem>(inflater, R.layout.list_item_edit_transactions_result, parent) {

    private val imageViewStatus: ImageView by lazy { itemView.findViewById<ImageView>(R.id.img_status) }
    val textTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_result) }

    fun setItem(item: EditTransactionsResultItem) {
        textTitle.text = item.info.title
        // Both branches set an icon, so a recycled row never keeps the previous item's status
        // image.
        when (item.info.isSuccessFull) {
            true -> imageViewStatus.setImageResource(R.drawable.ic_one_ui_status_success_32)
            false -> {
                imageViewStatus.setImageResource(R.drawable.ic_one_ui_status_error_32)
            }
        }
    }
}

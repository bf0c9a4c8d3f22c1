/*
 * Shows the header of an edit-transactions result list: the title text, plus a success or error
 * status icon chosen by info.isSuccessFull.
 */
package au.com.valrevan.transaction.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.transaction.view.item.EditTransactionsResultHeaderItem
import au.com.valrevan.transaction.view.item.FooterErrorItem
import app.recycler.BaseViewHolder

class EditTransactionsResultHeaderViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : BaseViewHolder<FooterErrorItem>(inflater, R.layout.list_item_edit_transactions_result_header, parent) {
    /**
     * Both views are looked up once, on first use in setItem, and reused for every later bind of
     * this holder.
     */
    private val imageViewStatus by lazy {
        itemView.findViewById<ImageView>(R.id.image_status)
    }
    val textTitle by lazy {
        itemView.findViewById<TextView>(R.id.txt_title)
    }

    fun setItem(item: EditTransactionsResultHeaderItem) {
        textTitle.text = item.info.title
        if(item.info.isSuccessFull) {
            imageViewStatus.setImageResource(R.drawable.ic_one_ui_status_success_64)
        } else {
            imageViewStatus.setImageResource(R.drawable.ic_one_ui_status_error_64)
        }
    }
}

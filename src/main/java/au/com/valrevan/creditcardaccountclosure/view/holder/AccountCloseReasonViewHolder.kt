/*
 * Binds one selectable close-reason row: its text comes from the second component of item.item and
 * its checkbox icon from the selected flag, while a tap reports the row's adapter position to the
 * listener.
 */
package au.com.valrevan.creditcardaccountclosure.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.creditcardaccountclosure.view.item.AccountCloseReasonItem
import app.recycler.BaseViewHolder

/**
 * Holder class for [AccountCloseReasonItem]
 */
class AccountCloseReasonViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<AccountCloseReasonItem>(inflater, R.layout.list_item_account_close_reason, parent) {

    /**
     * Both views are looked up once when the holder is created and are reused on every later bind.
     */
    val txtReason: TextView = itemView.findViewById(R.id.txt_reason) as TextView
    val imgStatus: ImageView = itemView.findViewById(R.id.img_status) as ImageView

    fun setContent(
        item: AccountCloseReasonItem,
        itemAdapterListener: ItemAdapterListener
    ) {
        txtReason.text = item.item.second
        // The icon is chosen only at bind time, so a change in selection shows only after this
        // holder is bound again.
        imgStatus.setImageResource(if (item.selected) R.drawable.ic_one_ui_checkbox_ticked_24 else R.drawable.ic_one_ui_checkbox_empty_24)
        itemView.setOnClickListener {
            // adapterPosition is read when the tap happens, not at bind time, so the position
            // matches the row's current place in the adapter; if get() returns null the tap is
            // dropped.
            itemAdapterListener.get()?.onClick(adapterPosition)
        }
    }
}

/*
 * View holder for the add-new-account row: it inflates the add-new-account layout and, once
 * setContent is called during binding, reports taps on the whole row to the listener with the
 * holder's adapter position.
 */
package au.com.valrevan.useraccount.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.useraccount.R
import au.com.valrevan.useraccount.view.item.AddNewAccountItem

class AddNewAccountViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<AddNewAccountItem>(
    inflater,
    R.layout.layout_account_list_add_new_account,
    parent
) {

    internal fun setContent(itemAdapterListener: ItemAdapterListener) {
        itemView.setOnClickListener {
            itemAdapterListener.get()?.onClick(adapterPosition)
        }
    }
}

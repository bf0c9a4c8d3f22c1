/*
 * Header row that shows an address formatted by AddressFormatter.formatAddress and reports taps on
 * the whole row, by adapter position, to the current ItemAdapterListener target.
 */
package au.com.valrevan.user.profile.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import app.recycler.BaseViewHolder

import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.user.profile.view.item.NewAddressHeaderItem

import resources.R

import app.accounts.util.AddressFormatter.formatAddress

class NewAddressHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<NewAddressHeaderItem>(inflater, R.layout.item_new_address_header, parent) {

    private val address: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_current_address) }

    /**
     * Each bind replaces the row's click listener rather than adding another, so a recycled holder
     * never fires a stale callback alongside the new one.
     */
    internal fun setContent(newAddressHeaderItem: NewAddressHeaderItem, itemAdapterListener: ItemAdapterListener) {
        address.text = formatAddress(newAddressHeaderItem.item)
        itemView.setOnClickListener {
            itemAdapterListener.get()?.let {
                it.onClick(adapterPosition)
            }
        }
    }

}

/*
 * Binds one selectable product row showing a title, an icon and a tick, and reports taps to the
 * listener by adapter position. The selected flag drives both the tick and the dimming of the
 * content.
 */
package au.com.valrevan.banking.contactus.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import au.com.afg.contactus.R
import au.com.valrevan.banking.contactus.view.item.ContactProductItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

import app.recycler.BaseViewHolder
import app.util.setVisibleIf

class ContactProductViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<ContactProductItem>(inflater, R. layout.layout_product, parent) {
    private val layoutContent = itemView.findViewById<View>(R.id.layoutContent)
    private val txtTitle = itemView.findViewById<TextView>(R.id.textViewTitle)
    private val imgProduct = itemView.findViewById<ImageView>(R.id.imageViewProduct)
    private val imgTick = itemView.findViewById<ImageView>(R.id.imageViewTick)

    fun setContent(item: ContactProductItem, itemAdapterListener: ItemAdapterListener) {
        item.item.also {
            txtTitle.text = it.title
            imgProduct.setImageResource(it.icon)
            imgTick.setVisibleIf(it.selected, View.INVISIBLE)
            // Products that are not selected are dimmed
            layoutContent.alpha = if (it.selected) 1F else .44F
        }
        // The position is read when the tap happens, not at bind time, so it stays correct if the
        // row has moved since it was bound.
        itemView.setOnClickListener {
            itemAdapterListener.get()?.onClick(adapterPosition)
        }
    }
}

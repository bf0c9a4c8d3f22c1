/*
 * Shows a FloatingCardItem's title and icon in a row inflated from item_floating_card by
 * BaseViewHolder. Both views are found lazily on first bind, and setContent overwrites both on
 * every bind.
 */
package au.com.valrevan.banking.payments.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.afg.payments.R
import au.com.valrevan.banking.payments.view.item.AccountRowItem
import au.com.valrevan.banking.payments.view.item.FloatingCardItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

/**
 * FloatingCardViewHolder set the title and the icon of the FloatingCardData object
 */
class FloatingCardViewHolder(inflater: LayoutInflater,
                             parent: ViewGroup) : BaseViewHolder<AccountRowItem>(inflater, R.layout.item_floating_card, parent) {

    /**
     * Each lazy lookup runs findViewById once per holder on first access; the later binds reuse
     * the cached view.
     */
    private val txtTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_title) }
    private val imgIcon: ImageView by lazy { itemView.findViewById<ImageView>(R.id.img_icon) }

    /**
     * Set content
     */
    fun setContent(item: FloatingCardItem.ItemData, itemAdapterListener: ItemAdapterListener) {
         // The title and icon are replaced together, so a recycled row never keeps the previous
         // card's values.
         txtTitle.setText(item.title)
         imgIcon.setImageResource(item.icon)
    }
}

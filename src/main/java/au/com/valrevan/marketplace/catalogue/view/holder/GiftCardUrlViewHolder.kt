/*
 * Binds a row with two tappable views that pass the row's item to the adapter listener's target
 * when that target is a FilterListener.
 */
package au.com.valrevan.marketplace.catalogue.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import au.com.afg.marketplace.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.item.GiftCardUrlItem
import marketplaceview.FilterListener

class GiftCardUrlViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<GiftCardUrlItem>(inflater, R.layout.list_item_gift_card_url, parent) {


    internal fun setContent(item: GiftCardUrlItem, itemAdapterListener: ItemAdapterListener) {
        // Link taps call onFilterAdded and share taps call onFilterRemoved. If get() returns
        // anything other than a FilterListener, the safe cast yields null and the tap does
        // nothing. Click handlers are replaced on every bind, so a recycled holder reports its
        // current item.
        itemView.findViewById<View>(R.id.txt_link).setOnClickListener {
            (itemAdapterListener.get() as? FilterListener)?.onFilterAdded(item.item)
        }
        itemView.findViewById<View>(R.id.txt_share).setOnClickListener {
            (itemAdapterListener.get() as? FilterListener)?.onFilterRemoved(item.item)
        }
    }

}

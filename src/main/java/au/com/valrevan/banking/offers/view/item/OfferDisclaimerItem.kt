/*
 * Wraps a disclaimer string as a list row, creating an OfferDisclaimerViewHolder and binding this
 * item and the adapter listener to it.
 */
package au.com.valrevan.banking.offers.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.offers.view.holder.OfferDisclaimerViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class OfferDisclaimerItem(disclaimer: String) : BaseItem<String, OfferDisclaimerViewHolder>(disclaimer) {

    /**
     * The string's hash code widened to Long, so equal disclaimer texts give equal ids.
     */
    override fun getId(): Long = item.hashCode().toLong()

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): OfferDisclaimerViewHolder {
        return OfferDisclaimerViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: OfferDisclaimerViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }
}

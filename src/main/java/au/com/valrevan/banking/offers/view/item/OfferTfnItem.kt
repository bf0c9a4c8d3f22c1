/*
 * Shows a single fixed row backed by the constant TAG string, creating an OfferTfnViewHolder and
 * binding this item and the adapter listener to it.
 */
package au.com.valrevan.banking.offers.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.offers.view.holder.OfferTfnViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class OfferTfnItem : BaseItem<String, OfferTfnViewHolder>(TAG) {

    /**
     * Every instance returns the same constant id, so two of these rows in one list would share an
     * id.
     */
    override fun getId(): Long {
        return ID
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): OfferTfnViewHolder {
        return OfferTfnViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: OfferTfnViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    companion object {
        const val ID: Long = 7593847598347
        const val TAG: String = "OfferTfnItem"
    }
}

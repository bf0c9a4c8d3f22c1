/*
 * Wraps an OfferConfirmationData row (title, up to three values, optional icon, edit flag and
 * colour) for the confirmation list. The view holder is built fresh per row and given this item
 * and the adapter listener on bind, and the row's id is the caller-chosen itemId.
 */
package au.com.valrevan.banking.offers.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.afg.R
import au.com.valrevan.banking.offers.view.holder.OfferConfirmationViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

class OfferConfirmationItem(data: OfferConfirmationItem.OfferConfirmationData) : BaseItem<OfferConfirmationItem.OfferConfirmationData, OfferConfirmationViewHolder>(data) {

    /**
     * Distinct rows need distinct itemId values, since the id is taken straight from it.
     */
    override fun getId(): Long {
        return item.itemId.toLong()
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): OfferConfirmationViewHolder {
        return OfferConfirmationViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: OfferConfirmationViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    /**
     * Being a data class, two instances are equal only when every field matches. Serializable lets
     * the data go through Java serialization.
     */
    data class OfferConfirmationData(
            val itemId: Int,
            val title: String,
            val value1: String,
            val iconId: Int? = null,
            val canEdit: Boolean,
            val value2: String? = null,
            val value3: String? = null,
            val color: Int? = R.color.one_ui_default
    ) : Serializable {
        override fun toString(): String {
            // Replaces the generated text, reporting itemId as id under the prefix Data.
            return "Data(id=$itemId, title=$title, value1=$value1, iconId=$iconId, canEdit=$canEdit, value2=$value2, value3=$value3, color=$color)"
        }
    }
}

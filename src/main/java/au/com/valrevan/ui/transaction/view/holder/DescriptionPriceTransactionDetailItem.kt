/*
 * List item pairing a styled description with a preformatted amount string. It wraps both in a
 * serializable ItemData, creates a DescriptionPriceTransactionDetailViewHolder, and on bind passes
 * itself to that holder's setContent.
 */
package au.com.valrevan.ui.transaction.view.holder

import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

class DescriptionPriceTransactionDetailItem(val description: Spanned, val amount: String) :
        BaseItem<DescriptionPriceTransactionDetailItem.ItemData, DescriptionPriceTransactionDetailViewHolder>
        (DescriptionPriceTransactionDetailItem.ItemData(description, amount)) {

    /**
     * The id is just itemType converted to Long; the description and amount play no part in it.
     */
    override fun getId(): Long {
        return itemType.toLong()
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): DescriptionPriceTransactionDetailViewHolder {
        return DescriptionPriceTransactionDetailViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: DescriptionPriceTransactionDetailViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    data class ItemData(val description: Spanned, val amount: String) : Serializable
}

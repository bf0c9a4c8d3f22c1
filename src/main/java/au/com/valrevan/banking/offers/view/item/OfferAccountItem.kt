/*
 * Wraps an Account and a selection flag as one list row of the offers screen. onCreateViewHolder
 * builds an OfferAccountViewHolder, and onBindViewHolder hands the holder this item with the
 * adapter listener so it can show the account and its selection. The id comes from the account
 * alone, while equality also weighs the flag.
 */
package au.com.valrevan.banking.offers.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.offers.view.holder.OfferAccountViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.accounts.model.Account

/**
 * this is the view item for showing the account information, which can be marked as selected
 */
class OfferAccountItem(
        account: Account,
        val isSelected: Boolean
) : BaseItem<Account, OfferAccountViewHolder>(account) {
    /**
     * The id ignores isSelected, so toggling selection keeps the same id.
     */
    override fun getId(): Long {
        return item.hashCode().toLong()
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): OfferAccountViewHolder {
        return OfferAccountViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: OfferAccountViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfferAccountItem) return false
        // Whatever the base comparison accepts, differing isSelected still makes the items
        // unequal.
        if (!super.equals(other)) return false
        return isSelected == other.isSelected
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Mixes the flag into the base hash with the usual multiplier 31, e.g. a base hash of 10
        // with isSelected true gives 31*10 + 1231 = 1541.
        result = 31 * result + isSelected.hashCode()
        return result
    }
}

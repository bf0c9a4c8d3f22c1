/*
 * List item that shows a Card. Its BaseItem payload is a fixed string, so identity and equality
 * come from the overrides below, which combine that payload with the card.
 */
package au.com.valrevan.mfa.view

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.payment.view.holder.MfaCardValueViewHolder
import au.com.valrevan.repository.cards.model.Card

class MfaCardValueItem constructor(val card: Card) :
    BaseItem<String, MfaCardValueViewHolder>("MfaCardValueItem") {

    override fun onBindViewHolder(
        holder: MfaCardValueViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        // Only the item is passed; the adapter listener is not forwarded.
        holder.setContent(this)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): MfaCardValueViewHolder {
        return MfaCardValueViewHolder(layoutInflater, parent)
    }

    /**
     * The class name and the fixed payload string are the same for every instance, so every
     * instance gets the same id whatever its card.
     */
    override fun getId(): Long = (MfaCardValueItem::class.java.simpleName + item.toString()).hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MfaCardValueItem) return false
        if (!super.equals(other)) return false
        return card == other.card
    }

    override fun hashCode(): Int {
        // Mixes the base hash with the card's hash, in line with equals, which requires both base
        // equality and an equal card.
        return super.hashCode() * 31 + card.hashCode()
    }
}

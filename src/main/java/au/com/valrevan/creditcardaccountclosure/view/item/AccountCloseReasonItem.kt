/*
 * Wraps one account-closure reason as a list item, holding a pair of strings (the second may be
 * null) and whether the reason is selected. It creates an AccountCloseReasonViewHolder and binds
 * it with this item and the adapter listener.
 */
package au.com.valrevan.creditcardaccountclosure.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.creditcardaccountclosure.view.holder.AccountCloseReasonViewHolder

class AccountCloseReasonItem(
    item: Pair<String, String?>,
    val selected: Boolean
) : BaseItem<Pair<String, String?>, AccountCloseReasonViewHolder>(item) {
    /**
     * The id comes only from the pair's first string, so toggling selection or changing the second
     * string keeps the same id.
     */
    override fun getId(): Long = item.first.hashCode().toLong()

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): AccountCloseReasonViewHolder =
        AccountCloseReasonViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(
        holder: AccountCloseReasonViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) = holder.setContent(this, itemAdapterListener)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountCloseReasonItem) return false
        // Equality adds the selected flag to whatever the base check compares, so flipping
        // selection makes an otherwise equal item unequal. hashCode folds in the same flag to stay
        // consistent.
        if (!super.equals(other)) return false

        return selected == other.selected
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }
}

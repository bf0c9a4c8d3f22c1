/*
 * Describes one row of a navigation list for the item adapter: it creates its
 * NavigationRowViewHolder and hands itself and the adapter listener to that holder for binding.
 * Equality and hash combine the base item's own results with every row property, so two rows match
 * only when all of them agree.
 */
package au.com.valrevan.navigation.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.navigation.view.holder.NavigationRowViewHolder

/**
 * showDivider is the only mutable property, and it feeds both equals and hashCode, so setting it
 * changes both results for this item.
 */
class NavigationRowItem(
    val iconId: Int,
    id: Int,
    val rowType: String,
    val isNew: Boolean = false,
    val messageId: Int = 0,
    val backgroundColor: Int = 0,
    var showDivider: Boolean = true
) : BaseItem<Int, NavigationRowViewHolder>(id) {

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): NavigationRowViewHolder {
        return NavigationRowViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: NavigationRowViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigationRowItem) return false
        if (!super.equals(other)) return false

        if (iconId != other.iconId) return false
        if (rowType != other.rowType) return false
        if (isNew != other.isNew) return false
        if (messageId != other.messageId) return false
        if (backgroundColor != other.backgroundColor) return false
        if (showDivider != other.showDivider) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each step folds one property in as 31 * result + value, with Ints added directly and
        // Booleans through hashCode; for example, a super hash of 1 and an iconId of 2 give 33
        // here.
        result = 31 * result + iconId
        result = 31 * result + rowType.hashCode()
        result = 31 * result + isNew.hashCode()
        result = 31 * result + messageId
        result = 31 * result + backgroundColor
        result = 31 * result + showDivider.hashCode()
        return result
    }
}

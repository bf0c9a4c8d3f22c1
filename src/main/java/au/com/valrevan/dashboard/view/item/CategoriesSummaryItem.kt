/*
 * Dashboard widget item that wraps Stats for the categorised payments summary. It also carries two
 * mutable flags: hasAnimated and showsMenu. The holder receives the whole item rather than just
 * the stats, so it can read both flags. Equality and hash extend the WidgetItem versions with
 * showsMenu only.
 */
package au.com.valrevan.dashboard.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.stats.model.Stats
import au.com.valrevan.transaction.view.holder.CategoriesSummaryViewHolder
import com.valrevan.service.api.preference.model.dashboard.WidgetDto

/**
 * Summary of categorised payments
 */
class CategoriesSummaryItem(stats: Stats, widget: WidgetDto, var hasAnimated: Boolean = false, var showsMenu: Boolean = true):
        WidgetItem<Stats, CategoriesSummaryViewHolder>(stats, widget) {
    override fun onBindViewHolder(holder: CategoriesSummaryViewHolder, itemAdapterListener: ItemAdapterListener) {
        // Passing this, rather than item, gives the holder access to hasAnimated and showsMenu as
        // well as the stats.
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): CategoriesSummaryViewHolder {
        return CategoriesSummaryViewHolder(layoutInflater, parent)
    }

    /**
     * The id is the hash of the class's simple name, so every instance of this item has the same
     * id.
     */
    override fun getId(): Long = CategoriesSummaryItem::class.java.simpleName.hashCode().toLong()

    /**
     * super.equals is consulted before the type check. hasAnimated is left out, so changing it
     * never alters equality, while a different showsMenu does.
     */
    override fun equals(other: Any?): Boolean {
        if (!super.equals(other)) return false
        if (other !is CategoriesSummaryItem) return false

        if (showsMenu != other.showsMenu) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Mixes in showsMenu with the usual 31 multiplier, matching the fields that equals
        // compares.
        result = 31 * result + showsMenu.hashCode()
        return result
    }
}

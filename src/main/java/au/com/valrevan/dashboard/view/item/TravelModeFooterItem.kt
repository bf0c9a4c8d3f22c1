/*
 * A footer row whose lines of text are kept in the footer list rather than in the item value,
 * which is the fixed TAG string. The holder gets only the item, and the listener is not passed on.
 */
package au.com.valrevan.dashboard.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.dashboard.view.holder.TravelModeFooterViewHolder

class TravelModeFooterItem(val footer: List<String>) : BaseItem<String, TravelModeFooterViewHolder>(TAG) {

    companion object {
        /**
         * Fits in a Long but not an Int; every footer returns it, so the id stays the same
         * whatever the lines say.
         */
        private const val FOOTER_ID = 5309485034985093485
        private const val TAG = "TravelModeFooterItem"
    }

    override fun getId(): Long {
            return FOOTER_ID
        }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): TravelModeFooterViewHolder {
        return TravelModeFooterViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: TravelModeFooterViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TravelModeFooterItem) return false
        if (!super.equals(other)) return false

        // List equality compares lines in order, so the same strings in a different order count as
        // a different footer.
        if (footer != other.footer) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + footer.hashCode()
        return result
    }

}

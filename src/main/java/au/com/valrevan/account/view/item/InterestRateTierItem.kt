/*
 * Shows one header/value tier row in an InterestRateTiersViewHolder beneath a single shared
 * "Stepped variable interest rate" sticky header. Unlike InterestDetailsItem, it sets its own id
 * from the header and value joined together. On bind it hands the holder only the item, without
 * the adapter listener.
 */
package au.com.valrevan.account.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.account.view.holder.InterestRateTiersViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.holder.StickHeaderViewHolder
import au.com.valrevan.recyclerview.item.StickyItem

class InterestRateTierItem(val header: String,
                               val value: String): BaseItem<String, InterestRateTiersViewHolder>(TAG), StickyItem {

    /**
     * Taken from the HEADER constant, so every tier row reports one header id and they all group
     * under a single header.
     */
    override fun getHeaderId(): Long {
            return HEADER.hashCode().toLong()
        }

    /**
     * Hashes the joined string with no separator. For example, header "Tier 1" and value "2.5%"
     * hash "Tier 12.5%", so the id depends only on that joined text.
     */
    override fun getId(): Long {
        return (header + value).hashCode().toLong()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InterestRateTierItem) {
            return false
        }


        if (!super.equals(other)) {
            return false
        }

        if (header != other.header) {
            return false
        }

        if (value != other.value) {
            return false
        }



        return true
    }

    /**
     * Combines the super hash with the header and value using multiplier 31, covering the same
     * fields equals checks.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + header.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }
    override fun onBindViewHolder(holder: InterestRateTiersViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this)
    }

    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Unchecked cast: any holder other than a StickHeaderViewHolder throws ClassCastException
        // before render is reached.
        val holder = viewHolder as StickHeaderViewHolder

        holder.render(HEADER)
    }
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): InterestRateTiersViewHolder {
        return InterestRateTiersViewHolder(layoutInflater, parent)
    }

    companion object {
        const val TAG = "interest_rate_tier"
        const val HEADER = "Stepped variable interest rate"
    }

}

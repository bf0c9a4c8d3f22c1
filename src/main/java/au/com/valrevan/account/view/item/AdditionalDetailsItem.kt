/*
 * A header/value row that also serves as a sticky item. Every instance passes the same TAG to the
 * base item and reports the same header id, so all of them group under one sticky "Additional
 * details" header drawn with a divider. The view holder reads header and value from this item.
 */
package au.com.valrevan.account.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.account.view.holder.AdditionalDetailsViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.holder.StickHeaderViewHolder
import au.com.valrevan.recyclerview.item.StickyItem

open class AdditionalDetailsItem(
        val header: String,
        val value: String
) : BaseItem<String, AdditionalDetailsViewHolder>(TAG), StickyItem {
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): AdditionalDetailsViewHolder {
        return AdditionalDetailsViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: AdditionalDetailsViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    /**
     * The cast expects a StickHeaderViewHolder, and a null or different holder makes it throw.
     */
    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder?) {

        (viewHolder as StickHeaderViewHolder).render(HEADER, divider = true)

    }

    /**
     * Derived from the constant header text, so every instance returns the same header id.
     */
    override fun getHeaderId() = HEADER.hashCode().toLong()


    companion object {
        private val TAG = "AdditionalDetailsItem"
        const val HEADER = "Additional details"
    }

    /**
     * Equality adds header and value to the base comparison, and hashCode mixes in the same two
     * fields so that equal items hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdditionalDetailsItem) return false
        if (!super.equals(other)) return false

        if (header != other.header) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + header.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }


}

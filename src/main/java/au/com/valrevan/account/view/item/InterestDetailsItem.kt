/*
 * Presents a header/value pair as an InterestDetailsViewHolder row under one fixed "Interest
 * details" sticky header. Every instance reports the same header id, so all of them fall into one
 * group. The BaseItem item is the shared TAG string rather than the pair, and RepaymentDetailsItem
 * builds instances of this class to feed the same holder.
 */
package au.com.valrevan.account.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.account.view.holder.InterestDetailsViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.holder.StickHeaderViewHolder
import au.com.valrevan.recyclerview.item.StickyItem

open class InterestDetailsItem(val header: String,
                               val value: String): BaseItem<String, InterestDetailsViewHolder>(TAG), StickyItem {

    /**
     * Built from the HEADER constant, not the instance's header, so the value is identical for
     * every InterestDetailsItem.
     */
    override fun getHeaderId(): Long {
        return HEADER.hashCode().toLong()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
           return true
        }
        if (other !is InterestDetailsItem) {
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

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + header.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }
    override fun onBindViewHolder(holder: InterestDetailsViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this , itemAdapterListener)
    }

    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Unchecked cast: a holder of any other type throws ClassCastException, so the adapter has
        // to supply a StickHeaderViewHolder here.
        val holder = viewHolder as StickHeaderViewHolder

        holder.render(HEADER, null, 0, true)
    }
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): InterestDetailsViewHolder {
        return InterestDetailsViewHolder(layoutInflater, parent)
    }

    companion object {
        private val TAG = "InterestDetailsItem"
        const val HEADER = "Interest details"
    }

}

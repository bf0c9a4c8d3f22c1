/*
 * Presents a list of PaidAmountEntry values as a single summary row with a fixed id, built with
 * PaidAmountSummaryViewHolder and bound together with the adapter listener.
 */
package au.com.valrevan.marketplace.catalogue.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.holder.PaidAmountSummaryViewHolder

import java.io.Serializable

class PaidAmountSummaryItem(
    data: ArrayList<PaidAmountEntry>
) : BaseItem<ArrayList<PaidAmountSummaryItem.PaidAmountEntry>, PaidAmountSummaryViewHolder>(
    data
) {

    override fun getId(): Long = ID

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): PaidAmountSummaryViewHolder =
        PaidAmountSummaryViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(
        holder: PaidAmountSummaryViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    /**
     * Holds one summary line. The title is required, the subtitle must be passed but may be null,
     * and detail and amount default to null. Because entries are Serializable inside an ArrayList,
     * the whole list can go through Java serialization. As a plain class it keeps reference
     * equality, so two entries with identical fields are not equal.
     */
    class PaidAmountEntry(
        private val title: String,
        private val subtitle: String?,
        private val detail: String? = null,
        private val amount: Int? = null
    ) : Serializable {

        fun getAmount(): Int? =
            amount

        fun getDetail(): String? =
            detail

        fun getTitle(): String =
            title

        fun getSubtitle(): String? =
            subtitle
    }

    companion object {
        const val ID = 8857349857394857L
    }
}

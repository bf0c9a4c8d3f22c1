/*
 * Lists a header/value pair under a "Repayment details" sticky header, and the header's edit
 * button visibility comes from a companion flag shared by all instances. Rows reuse
 * InterestDetailsViewHolder: each bind wraps the pair in a fresh InterestDetailsItem, since that
 * is the type the holder takes. The header string serves both as the BaseItem item and as the
 * source of the id.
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

class RepaymentDetailsItem(private val header: String,
                                       private val value: String
): BaseItem<String, InterestDetailsViewHolder>(header),
    StickyItem {

    override fun getHeaderId(): Long = REPAYMENT_HEADER.hashCode().toLong()

    /**
     * Only the header feeds the id, so two rows with the same header but different values share an
     * id while equals still tells them apart.
     */
    override fun getId(): Long = header.hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RepaymentDetailsItem) {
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

    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder) {
        val holder = viewHolder as StickHeaderViewHolder

        // Reads the shared flag at bind time, so a setEditItemVisible call shows up only when a
        // header is next bound.
        holder.setupEditButtonHeader(REPAYMENT_HEADER, isEditItemVisible)
    }

    override fun onBindViewHolder(
        holder: InterestDetailsViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(
            InterestDetailsItem(header, value),
            itemAdapterListener
        )
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): InterestDetailsViewHolder =
        InterestDetailsViewHolder(layoutInflater, parent)



    companion object {
        // Companion state, so one value holds for every RepaymentDetailsItem, and it stays false
        // until setEditItemVisible is called.
        private var isEditItemVisible = false
        fun setEditItemVisible(isEditable: Boolean) {
            isEditItemVisible = isEditable
        }

        const val REPAYMENT_HEADER = "Repayment details"
    }
}

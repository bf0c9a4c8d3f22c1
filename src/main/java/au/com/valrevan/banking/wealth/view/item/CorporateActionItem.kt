/*
 * Describes one corporate action row keyed by a String id and exposes its details to a
 * CorporateActionViewHolder that it creates and binds with itself. Every instance returns the same
 * header id and renders fixed start and end titles, so all corporate actions share one sticky
 * header. Equality and hashing cover the base item state and every constructor field.
 */
package au.com.valrevan.banking.wealth.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import au.com.valrevan.banking.wealth.view.holder.CorporateActionViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.holder.StickHeaderViewHolder
import au.com.valrevan.recyclerview.item.StickyItem

class CorporateActionItem(
    private val id: String,
    val type: String,
    val status: String,
    val asxCode: String,
    val issuingCompany: String,
    val closeDate: String?,
    val isUpToDate: Boolean
) : BaseItem<String, CorporateActionViewHolder>(id), StickyItem {

    companion object {
        /**
         * Shared header id. getHeaderId reports the hash of this constant, not the constant
         * itself.
         */
        const val HEADER_ID = 9238749238749283L

        const val STICKY_HEADER_START = "Detail"
        const val STICKY_HEADER_END = "Closing"
    }

    /**
     * Exposes the private id, which getId only reports as a hash.
     */
    fun getIdValue(): String = this.id

    override fun getHeaderId(): Long {
        // Long.hashCode XORs the upper and lower 32 bits, and toLong sign-extends the Int result,
        // so the header id always lies in the Int range.
        return HEADER_ID.hashCode().toLong()
    }

    override fun getId(): Long {
        return id.hashCode().toLong()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CorporateActionItem) return false
        if (!super.equals(other)) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (status != other.status) return false
        if (asxCode != other.asxCode) return false
        if (issuingCompany != other.issuingCompany) return false
        if (closeDate != other.closeDate) return false
        if (isUpToDate != other.isUpToDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + asxCode.hashCode()
        result = 31 * result + issuingCompany.hashCode()
        result = 31 * result + (closeDate?.hashCode() ?: 0)
        result = 31 * result + isUpToDate.hashCode()
        return result
    }

    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder?) {
        // The parameter is nullable. A null holder, or any holder that is not a
        // StickHeaderViewHolder, makes this cast throw.
        val headerHolder = viewHolder as StickHeaderViewHolder
        headerHolder.render(STICKY_HEADER_START, STICKY_HEADER_END)
    }

    override fun onBindViewHolder(holder: CorporateActionViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): CorporateActionViewHolder {
        return CorporateActionViewHolder(layoutInflater, parent)
    }
}

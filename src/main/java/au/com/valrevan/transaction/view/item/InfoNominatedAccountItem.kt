/*
 * A sticky-grouped row showing an account name and bsbAccountNumber, with tag as its BaseItem
 * payload. The id comes from the runtime class name plus tag, and the header id and header text
 * come from the nullable groupName. Equality and hash compare all four constructor values on top
 * of the parent's.
 */
package au.com.valrevan.transaction.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.holder.StickHeaderViewHolder
import au.com.valrevan.recyclerview.item.StickyItem
import au.com.valrevan.transaction.view.holder.InfoNominatedAccountViewHolder

open class InfoNominatedAccountItem(
    val tag: String,
    val groupName: String?,
    val accountName: String?,
    val bsbAccountNumber: String?
) : BaseItem<String, InfoNominatedAccountViewHolder>(tag), StickyItem {

    /**
     * Uses javaClass rather than a literal, so a subclass with the same tag gets a different id;
     * for example, tag "primary" in this class hashes "InfoNominatedAccountItemprimary".
     */
    override fun getId(): Long = "${javaClass.simpleName}$item".hashCode().toLong()

    override fun onBindViewHolder(holder: InfoNominatedAccountViewHolder, itemAdapterListener: ItemAdapterListener) {
        // A null bsbAccountNumber is shown as an empty string, while a null accountName is passed
        // through unchanged.
        holder.setContent(
            accountName,
            bsbAccountNumber ?: EMPTY
        )
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): InfoNominatedAccountViewHolder {
        return InfoNominatedAccountViewHolder(layoutInflater, parent)
    }

    /**
     * Items with a null groupName all share header id 0.
     */
    override fun getHeaderId(): Long = groupName?.hashCode()?.toLong() ?: 0L

    /**
     * Throws ClassCastException if the adapter supplies any other holder type; a null groupName is
     * passed to render as is.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as StickHeaderViewHolder).render(groupName)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoNominatedAccountItem) return false
        if (!super.equals(other)) return false

        if (tag != other.tag) return false
        if (groupName != other.groupName) return false
        if (accountName != other.accountName) return false
        if (bsbAccountNumber != other.bsbAccountNumber) return false

        return true
    }

    /**
     * Each null field adds 0, matching equals, where two nulls count as equal.
     */
    override fun hashCode(): Int {

        var result = super.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + (groupName?.hashCode() ?: 0)
        result = 31 * result + (accountName?.hashCode() ?: 0)
        result = 31 * result + (bsbAccountNumber?.hashCode() ?: 0)
        return result
    }

    companion object {
        private const val EMPTY: String = ""
    }
}

/*
 * Holds the fields of one header/value row for a list, creates that row's view holder and binds by
 * handing itself to the holder. Equality and hashing go through a private data-class snapshot of
 * every constructor property, combined with the base class's own equals and hashCode. The id is
 * built from only the header and the three text fields, so two items that differ only in icons
 * share an id but are not equal.
 */
package au.com.valrevan.widget.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.widget.viewholder.HeaderValueViewHolder

open class HeaderValueTransactionItem(
    val header: Int,
    val value: String?,
    val subValue: String? = null,
    val description: String? = null,
    val leftIcon: Int? = null,
    val rightIcon: Int? = null,
    val iconFiltered: Boolean = true,
    val tooltipIcon: Int? = null
) : BaseItem<String, HeaderValueViewHolder>(TAG) {

    /**
     * Bundles every constructor property so equals and hashCode can rely on the data class's
     * generated field-by-field comparison.
     */
    private val data = HeaderValueTransactionItemData(
        header,
        value,
        subValue,
        description,
        leftIcon,
        rightIcon,
        iconFiltered,
        tooltipIcon
    )

    /**
     * Nulls are joined as the text "null", so header 5 with value "10" and no other text hashes
     * the string "5-10-null-null"; the Int hash is then widened to Long.
     */
    override fun getId(): Long = (header.toString() + "-" + value + "-" + subValue + "-" + description).hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderValueTransactionItem) return false
        // The base class's equality is checked first, so equal data alone is not enough for two
        // items to match.
        if (!super.equals(other)) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Folds the data hash into the base hash with the usual multiplier 31, keeping hashCode
        // consistent with equals, which checks both.
        result = 31 * result + data.hashCode()
        return result
    }

    override fun onBindViewHolder(holder: HeaderValueViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): HeaderValueViewHolder {
        return HeaderValueViewHolder(layoutInflater, parent)
    }

    /**
     * Its generated equals and hashCode cover all eight fields, including icons and iconFiltered,
     * which the id leaves out.
     */
    data class HeaderValueTransactionItemData(
        val header: Int,
        val value: String?,
        val subValue: String?,
        val description: String?,
        val leftIcon: Int?,
        val rightIcon: Int?,
        val iconFiltered: Boolean,
        val tooltipIcon: Int?
    )

    companion object {
        private const val TAG = "HeaderValueTransactionItem"
    }
}

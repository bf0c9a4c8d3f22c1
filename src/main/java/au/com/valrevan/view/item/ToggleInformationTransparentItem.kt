/*
 * Base for transparent toggle rows keyed by an integer, which serves as both the BaseItem string
 * value and the list id. Unlike ToggleInformationItem, its top-divider flag starts false.
 * Subclasses create the holder, and binding hands the whole item and the adapter listener to it.
 */
package au.com.valrevan.view.item

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.ui.transaction.view.holder.ToggleInformationTransparentViewHolder

abstract class ToggleInformationTransparentItem<T: ToggleInformationTransparentViewHolder>(
    val key: Int,
    var isOn: Boolean
) : BaseItem<String, T>(key.toString()) {
    /**
     * Starts true and can be changed only through showEditMode.
     */
    var isAllowEditOptions: Boolean = true
        private set
    var isTopDivider: Boolean = false

    override fun getId(): Long = key.toLong()

    override fun onBindViewHolder(holder: T, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    /**
     * Compares BaseItem state first, then key, isOn, isTopDivider and isAllowEditOptions. hashCode
     * below combines exactly these fields, which keeps the hashes of equal items equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToggleInformationTransparentItem<*>) return false
        if (!super.equals(other)) return false

        if (key != other.key) return false
        if (isOn != other.isOn) return false
        if (isTopDivider != other.isTopDivider) return false
        if (isAllowEditOptions != other.isAllowEditOptions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + key
        result = 31 * result + isOn.hashCode()
        result = 31 * result + isTopDivider.hashCode()
        result = 31 * result + isAllowEditOptions.hashCode()
        return result
    }

    fun showEditMode(isAllowEditOptions: Boolean) {
        this.isAllowEditOptions = isAllowEditOptions
    }
}

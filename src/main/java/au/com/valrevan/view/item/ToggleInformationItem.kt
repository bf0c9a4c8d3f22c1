/*
 * Base for toggle rows keyed by an integer. The key serves both as the string value given to
 * BaseItem and as the list id; for example, key 7 gives the value "7" and the id 7L. Subclasses
 * supply the view holder, and binding passes the whole item and the listener to it.
 */
package au.com.valrevan.view.item

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.ui.transaction.view.holder.ToggleInformationViewHolder

abstract class ToggleInformationItem<T: ToggleInformationViewHolder>(
    val key: Int,
    var isOn: Boolean

) : BaseItem<String, T>(key.toString()) {
    /**
     * Starts true and changes only through showEditMode.
     */
    var isAllowEditOptions: Boolean = true
        private set
    var showTopDivider: Boolean = true

    override fun getId(): Long = key.toLong()

    override fun onBindViewHolder(holder: T, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    /**
     * Equality adds the key, the switch state, the divider flag and the edit flag on top of
     * BaseItem's own check. hashCode folds in the same fields, so equal items hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToggleInformationItem<*>) return false
        if (!super.equals(other)) return false

        if (key != other.key) return false
        if (isOn != other.isOn) return false
        if (showTopDivider != other.showTopDivider) return false
        if (isAllowEditOptions != other.isAllowEditOptions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + key
        result = 31 * result + isOn.hashCode()
        result = 31 * result + showTopDivider.hashCode()
        result = 31 * result + isAllowEditOptions.hashCode()
        return result
    }

    fun showEditMode(isAllowEditOptions: Boolean) {
        this.isAllowEditOptions = isAllowEditOptions
    }
}

/*
 * Describes one selectable row of a bottom sheet: the constructor carries resource ids, strings,
 * flags and gravity for the row, and passes sheetId up to BaseItem. When the list needs a row,
 * onCreateViewHolder inflates a BaseBottomSheetViewHolder and onBindViewHolder hands this item and
 * the adapter listener to its setContent, which does all view work. The sheetId is also what a
 * click reports back, so it should be unique within one sheet.
 */
package au.com.valrevan.widget.bottomsheet

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import res.AlertResources

open class BaseBottomSheetItem(
        val sheetId: Int,
        val title: Int? = null,
        val icon: Int? = null,
        val subTitle: Int? = null,
        val bgColor: Int? = null,
        val textColor: Int? = null,
        val subTitleString: String? = null,
        val shortDivider: Boolean = false,
        val longDivider: Boolean = false,
        val titleString: String? = null,
        val iconColorFilter: Int? = AlertResources.icon_color,
        val gravity: Int = Gravity.START,
        val isSingleLinedTitle: Boolean = true,
        val isEnabled: Boolean = true
) : BaseItem<Int, BaseBottomSheetViewHolder>(sheetId) {

    /**
     * Hashes the simple class name joined with sheetId, e.g. "BaseBottomSheetItem" + 3 gives
     * "BaseBottomSheetItem3", so a subclass with the same sheetId gets a different id.
     */
    override fun getId(): Long = (javaClass.simpleName + sheetId).hashCode().toLong()

    /**
     * Delegates binding to the holder.
     */
    override fun onBindViewHolder(holder: BaseBottomSheetViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) = BaseBottomSheetViewHolder(layoutInflater, parent)

    /**
     * The is check accepts subclasses, and super.equals must pass before any field of this class
     * is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseBottomSheetItem) return false
        if (!super.equals(other)) return false

        if (sheetId != other.sheetId) return false
        if (title != other.title) return false
        if (icon != other.icon) return false
        if (subTitle != other.subTitle) return false
        if (bgColor != other.bgColor) return false
        if (textColor != other.textColor) return false
        if (subTitleString != other.subTitleString) return false
        if (shortDivider != other.shortDivider) return false
        if (longDivider != other.longDivider) return false
        if (titleString != other.titleString) return false
        if (iconColorFilter != other.iconColorFilter) return false
        if (isEnabled != other.isEnabled) return false

        return true
    }

    /**
     * Each nullable Int or String adds 0 when null, so a null title and a title of 0 hash the same
     * while equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + sheetId
        result = 31 * result + (title ?: 0)
        result = 31 * result + (icon ?: 0)
        result = 31 * result + (subTitle ?: 0)
        result = 31 * result + (bgColor ?: 0)
        result = 31 * result + (textColor ?: 0)
        result = 31 * result + (subTitleString?.hashCode() ?: 0)
        result = 31 * result + shortDivider.hashCode()
        result = 31 * result + longDivider.hashCode()
        result = 31 * result + (titleString?.hashCode() ?: 0)
        result = 31 * result + (iconColorFilter ?: 0)
        return result
    }
}

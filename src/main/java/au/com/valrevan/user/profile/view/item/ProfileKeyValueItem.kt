/*
 * Shows a title and an optional value as one row, with two mutable flags set after construction
 * for the icon and editing. On bind the holder first gets the title, value, editable flag and
 * listener, then the icon visibility.
 */
package au.com.valrevan.user.profile.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.user.profile.view.holder.ProfileKeyValueViewHolder

open class ProfileKeyValueItem constructor(
    private val mTitle: String,
    private val mValue: String?
) : BaseItem<String, ProfileKeyValueViewHolder>(mTitle) {
    /**
     * Both flags default to false, are set by the caller before binding, and take part in equals
     * and hashCode.
     */
    var isShowIcon: Boolean = false
    var isEditable: Boolean = false

    /**
     * javaClass is the runtime class, so subclasses get different ids for the same title and
     * value. A null mValue is appended as the text null.
     */
    override fun getId(): Long = (javaClass.simpleName + item + mValue).hashCode().toLong()

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) = ProfileKeyValueViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(holder: ProfileKeyValueViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(mTitle, mValue, isEditable, itemAdapterListener)
        holder.setVisibilityIcon(isShowIcon)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileKeyValueItem) return false
        if (!super.equals(other)) return false

        if (isShowIcon != other.isShowIcon) return false
        if (isEditable != other.isEditable) return false
        if (mTitle != other.mTitle) return false
        if (mValue != other.mValue) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + mTitle.hashCode()
        result = 31 * result + (mValue?.hashCode() ?: 0)
        result = 31 * result + (if (isShowIcon) 1 else 0)
        result = 31 * result + (if (isEditable) 1 else 0)
        return result
    }
}

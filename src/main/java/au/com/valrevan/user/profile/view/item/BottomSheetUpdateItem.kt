/*
 * List item for one bottom sheet row, holding integer title and icon values, an optional subtitle
 * and address, an editable flag and an account id. It builds a BottomSheetUpdateViewHolder and, on
 * bind, passes itself and the listener so the holder gets every field at once.
 */
package au.com.valrevan.user.profile.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.user.model.Address
import au.com.valrevan.user.profile.view.holder.BottomSheetUpdateViewHolder

/**
 * Item for Bottom Sheet Detail
 */
class BottomSheetUpdateItem(
    val id: Int,
    val title: Int,
    val icon: Int,
    val subTitle: String? = null,
    val isEditable: Boolean,
    val accountId: String,
    val address: Address? = null
) : BaseItem<Int, BottomSheetUpdateViewHolder>(id) {
    override fun getId(): Long {
        // Prefixing the class name keeps this id apart from other item types whose wrapped value
        // prints the same; fields other than the wrapped value do not affect the id.
        return (BottomSheetUpdateItem::class.java.simpleName + item.toString()).hashCode()
            .toLong()
    }

    /**
     * Creates view holder for BottomSheetUpdateItem layout
     */
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BottomSheetUpdateViewHolder {
        return BottomSheetUpdateViewHolder(layoutInflater, parent)
    }

    /**
     * Applies data to the given view holder.
     */
    override fun onBindViewHolder(
        holder: BottomSheetUpdateViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BottomSheetUpdateItem) return false
        // Base state must match before any field of this class is compared.
        if (!super.equals(other)) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (icon != other.icon) return false
        if (subTitle != other.subTitle) return false
        if (isEditable != other.isEditable) return false
        if (accountId != other.accountId) return false
        return address == other.address
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Uses the same fields as equals, each folded in with a 31 multiplier; a null subtitle or
        // address adds 0.
        result = 31 * result + id
        result = 31 * result + title
        result = 31 * result + icon
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + isEditable.hashCode()
        result = 31 * result + accountId.hashCode()
        result = 31 * result + (address?.hashCode() ?: 0)
        return result
    }

}

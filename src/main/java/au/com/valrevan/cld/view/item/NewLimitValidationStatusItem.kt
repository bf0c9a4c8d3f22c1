/*
 * Shows one validation status row. A ValidationStatus holds a message, a drawable resource and a
 * colour resource, the holder receives the whole item plus the listener, and the id comes from the
 * status hash, so equal statuses share an id.
 */
package au.com.valrevan.cld.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.cld.view.holder.NewLimitValidationStatusViewHolder
import java.io.Serializable

class NewLimitValidationStatusItem(data: ValidationStatus) : BaseItem<NewLimitValidationStatusItem.ValidationStatus, NewLimitValidationStatusViewHolder>(data) {

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): NewLimitValidationStatusViewHolder {
        return NewLimitValidationStatusViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: NewLimitValidationStatusViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    /**
     * The Int hash is widened to Long, so ids stay within the Int range and two different statuses
     * can still collide.
     */
    override fun getId(): Long {
        return item.hashCode().toLong()
    }

    class ValidationStatus(
            val message: String,
            @DrawableRes val icon: Int,
            @ColorRes val colorId: Int
    ) : Serializable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ValidationStatus) return false

            if (message != other.message) return false
            if (icon != other.icon) return false
            if (colorId != other.colorId) return false

            return true
        }

        /**
         * Combines the fields as 31*(31*h + icon) + colorId, where h is message.hashCode(), which
         * is 961*h + 31*icon + colorId with Int overflow wrapping; it uses the same three fields
         * as equals, so equal statuses hash equally.
         */
        override fun hashCode(): Int {
            var result = message.hashCode()
            result = 31 * result + icon
            result = 31 * result + colorId
            return result
        }

        override fun toString(): String {
            return "ValidationStatus(message=$message, icon=$icon, colorId=$colorId)"
        }

    }
}

/*
 * A list item for a spacer whose size name and colour are handed to a SpaceViewHolder on bind.
 * equals and hashCode extend the base item's versions with size and colour, so spacers that match
 * on the base fields but differ in size or colour are unequal.
 */
package au.com.valrevan.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import res.AlertResources

open class SpaceItem(
    key: String,
    protected val size: String,
    protected val mColor: Int = DEFAULT_COLOR
) : BaseItem<String, SpaceViewHolder>(key) {

    companion object {

        /**
         * These names are passed unchanged to SpaceViewHolder.setSize.
         */
        const val LARGE = "large"
        const val MEDIUM = "medium"
        const val SMALL = "small"
        const val X_SMALL = "xsmall"
        const val X_LARGE = "xlarge"

        @ColorInt
        private val DEFAULT_COLOR: Int = AlertResources.space_default
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): SpaceViewHolder = SpaceViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(holder: SpaceViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setSize(size)
        holder.setColor(mColor)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpaceItem) return false
        if (!super.equals(other)) return false

        if (size != other.size) return false
        if (mColor != other.mColor) return false

        return true
    }

    /**
     * The id hashes the runtime class simple name joined with getItem(), so subclasses with the
     * same item get different ids, while size and colour do not change the id.
     */
    override fun getId(): Long = (javaClass.simpleName + getItem()).hashCode().toLong()

    /**
     * This hash covers the same fields that equals compares, so equal items always hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + mColor
        return result
    }
}

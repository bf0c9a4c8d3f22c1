/*
 * Describes an empty-list placeholder made of an int item, two body ints and an optional image
 * URL, bound to an EmptyStateViewHolder that receives the whole item. equals, hashCode and getId
 * each combine the base item with body1, body2 and imageUrl, so items that compare equal also
 * share a hash and an id.
 */
package au.com.valrevan.alerts.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.alerts.view.holder.EmptyStateViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class EmptyStateItem @JvmOverloads constructor(
    item: Int,
    val body1: Int,
    val body2: Int,
    val imageUrl: String? = null
) : BaseItem<Int, EmptyStateViewHolder>(item) {
    companion object {
        private const val DEFAULT_IMAGE_ID = -1
        private const val TAG = "EmptyStateItem"
    }

    /**
     * Equal only when the base comparison holds and both bodies and the image URL match; two null
     * URLs count as matching.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EmptyStateItem) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }

        return body1 == other.body1 &&
            body2 == other.body2 &&
            (imageUrl == other.imageUrl)
    }

    override fun getId(): Long = ("EmptyStateItem" + item + body1 + body2 + imageUrl).hashCode().toLong()

    /**
     * Mixes fields in the same order equals checks them with the 31 multiplier; a null URL adds 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + body1
        result = 31 * result + body2
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * A null URL means no custom image was given, so the default one is shown.
     */
    fun showDefaultEmptyImage() = imageUrl == null

    /**
     * body2 equal to -1 hides the second subtitle; any other value, including 0, shows it.
     */
    fun showSubTitle2() = body2 != DEFAULT_IMAGE_ID

    override fun onBindViewHolder(
        holder: EmptyStateViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ) = EmptyStateViewHolder(layoutInflater, parent)
}

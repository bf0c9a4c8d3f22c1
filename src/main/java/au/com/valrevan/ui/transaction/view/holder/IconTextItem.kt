/*
 * Describes one list row of styled text with optional icons and optional margins given as
 * dimension resources. The constructor copies its arguments into an ItemData that it hands to
 * BaseItem. onCreateViewHolder builds an IconTextItemViewHolder, and onBindViewHolder passes
 * `item` and the adapter listener to that holder's setContent, which does all the drawing.
 */
package au.com.valrevan.ui.transaction.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

open class IconTextItem(
    val id: String,
    val textParts: ArrayList<TextPart>,
    val textConfig: TextConfig? = null,
    val iconConfig: IconConfig? = null,
    val marginTopResId: Int? = null,
    val marginBottomResId: Int? = null,
    val marginStartResId: Int? = null,
    val marginEndResId: Int? = null
) : BaseItem<IconTextItem.ItemData, IconTextItemViewHolder>(ItemData(id, textParts, textConfig, iconConfig, marginTopResId,
    marginBottomResId, marginStartResId, marginEndResId)) {

    /**
     * Derived from the string id's hashCode, so items built with the same id always report the
     * same Long id.
     */
    override fun getId(): Long {
        return id.hashCode().toLong()
    }

    // Items with an icon config never compare as equal
    override fun equals(other: Any?): Boolean {
        // Without an icon config, equality falls back to BaseItem's own check.
        iconConfig ?: return super.equals(other)
        return false
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): IconTextItemViewHolder {
        return IconTextItemViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: IconTextItemViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(item, itemAdapterListener)
    }

    data class ItemData(val id: String, val textParts: ArrayList<TextPart>, val textConfig: TextConfig?, val iconConfig: IconConfig?,
                        val marginTopResId: Int?, val marginBottomResId: Int?, val marginStartResId: Int?, val marginEndResId: Int?) : Serializable

    /**
     * A resource id left null hides its icon. The holder reads only the first two click actions,
     * and it picks them by icon slot rather than by Type.
     */
    data class IconConfig(val leftIconResId: Int? = null, val rightIcon1ResId: Int? = null, val rightIcon2ResId: Int? = null,
                          val rightIcon3ResId: Int? = null, val rightIcon1ClickAction: ClickAction? = null,
                          val rightIcon2ClickAction: ClickAction? = null) : Serializable

    data class TextConfig(val isAutoSizing: Boolean = false) : Serializable

    /**
     * style is a text appearance style resource, and it is applied to this part's text only.
     */
    data class TextPart(val text: String, val style: Int) : Serializable

    class ClickAction(val type: Type) : Serializable {

        enum class Type { MAKE_PHONE_CALL, OPEN_URL }

        /**
         * Each item builds its own action, so its payload stays the one it was built with.
         */
        var payload: Any? = null

    }

}

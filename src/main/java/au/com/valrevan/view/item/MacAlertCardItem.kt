/*
 * Describes an alert card by packing the header, content, styled text parts, icon, tint, gravity
 * and margin resources into one ItemData value that is handed to BaseItem. On bind, the holder
 * receives that data, the text parts again as a separate argument, and the adapter listener. Every
 * constructor parameter is optional and defaults to null.
 */
package au.com.valrevan.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.view.holder.MacAlertCardViewHolder
import java.io.Serializable

class MacAlertCardItem(
    header: String? = null,
    content: CharSequence? = null,
    private val textParts: ArrayList<TextPart>? = null,
    @DrawableRes icon: Int? = null,
    @AttrRes iconTint: Int? = null,
    @DrawableRes contentIcon: Int? = null,
    iconGravity: Int? = null,
    @DimenRes marginTopRes: Int? = null,
    @DimenRes marginStartRes: Int? = null,
    @DimenRes marginEndRes: Int? = null
) : BaseItem<MacAlertCardItem.ItemData, MacAlertCardViewHolder>(
    MacAlertCardItem.ItemData(
        header = header,
        content = content,
        textParts = textParts,
        icon = icon,
        iconTint = iconTint,
        contentIcon = contentIcon,
        iconGravity = iconGravity,
        marginTopRes = marginTopRes,
        marginStartRes = marginStartRes,
        marginEndRes = marginEndRes
    )
) {

    /**
     * The id comes from the header's hash, so two cards with equal headers share an id, and a null
     * header yields 0L.
     */
    override fun getId(): Long {
        return item.header?.hashCode()?.toLong() ?: 0L
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): MacAlertCardViewHolder {
        return MacAlertCardViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: MacAlertCardViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(item, textParts, itemAdapterListener)
    }

    /**
     * Holds the card settings as one value, Serializable and with data-class equality. A null
     * field marks a setting the caller left out.
     */
    data class ItemData(
        val header: String?,
        val content: CharSequence?,
        val textParts: ArrayList<TextPart>?,
        @DrawableRes val icon: Int?,
        @AttrRes val iconTint: Int?,
        @DrawableRes val contentIcon: Int?,
        val iconGravity: Int?,
        @DimenRes val marginTopRes: Int?,
        @DimenRes val marginStartRes: Int?,
        @DimenRes val marginEndRes: Int?
    ) : Serializable

    /**
     * One run of card text, paired with the style resource meant for it.
     */
    data class TextPart(
        val text: String,
        @StyleRes val style: Int
    ) : Serializable
}

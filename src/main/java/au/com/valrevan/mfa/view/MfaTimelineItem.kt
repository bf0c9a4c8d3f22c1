/*
 * Wraps one timeline entry for a list adapter. The constructor folds title, value, footer and the
 * two pill texts into a KeyValueData with the default style, no bottom divider and no navigation
 * button, then pairs it with the suspicious, first and last flags in ItemData. The adapter asks
 * for a MfaTimelineViewHolder and then binds it with this data and its listener.
 */
package au.com.valrevan.mfa.view

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.keyvalue.KeyValueData
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.mfa.view.viewholder.MfaTimelineViewHolder
import biometric.PlainStylableString
import java.io.Serializable
import java.util.Random
import ui.resourceids.StyleIds

class MfaTimelineItem(
    val title: String,
    value: String? = null,
    footer: String? = null,
    isSuspicious: Boolean = false,
    isFirst: Boolean = false,
    isLast: Boolean = false,
    pillText: String = "",
    pillText2: String = ""
) : BaseItem<MfaTimelineItem.ItemData, MfaTimelineViewHolder>(
    ItemData(
        KeyValueData(
            title = title,
            value = value?.let { PlainStylableString(it) },
            hint = footer,
            keyValueViewStyle = StyleIds.defaultStyle,
            showBottomDivider = false,
            hasNavigationButton = false,
            pillText = pillText,
            pillText2 = pillText2
        ),
        isSuspicious = isSuspicious,
        isFirst = isFirst,
        isLast = isLast
    )
) {

    // Random value chosen once per item, so every call on the same item gives the same id.
    private val timelineItemId: Long = Random().nextLong()

    // Ids are drawn fresh for every instance, so rebuilding an entry from equal arguments gives it
    // a new id.
    override fun getId(): Long = timelineItemId

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): MfaTimelineViewHolder {
        return MfaTimelineViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: MfaTimelineViewHolder, itemAdapterListener: ItemAdapterListener) {
        // Hands the bound data and the adapter listener to the holder, which draws the row.
        holder.setContent(item, itemAdapterListener)
    }

    // Marked Serializable, so every field it holds must also be serializable for it to be written
    // out.
    data class ItemData(
        val kv1: KeyValueData,
        val isSuspicious: Boolean,
        val isFirst: Boolean,
        val isLast: Boolean
    ): Serializable
}

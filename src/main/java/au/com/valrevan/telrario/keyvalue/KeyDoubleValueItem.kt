/*
 * Describes a list row with a title and two lines of content, handing a Data snapshot of them to
 * BaseItem and creating KeyDoubleValueViewHolder to render it. Binding passes the item, the
 * adapter listener and the optional click callback to the holder.
 */
package au.com.valrevan.telrario.keyvalue

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import biometric.StylableString
import java.io.Serializable

class KeyDoubleValueItem(
    val title: String,
    val line1: StylableString,
    val line2: String? = null,
    val line1IconResId: Int? = null,
    val pillText: String = "",
    val pillText2: String = "",
    val onClick: (() -> Unit)? = null
) : BaseItem<KeyDoubleValueItem.Data, KeyDoubleValueViewHolder>(
    Data(
        title = title,
        value1 = line1,
        value2 = line2
    )
) {

    val data = Data(
        title = title,
        value1 = line1,
        value2 = line2
    )

    override fun getId(): Long {
        // Hashes the class's simple name joined with item's string form; the Int hash is widened
        // to Long, so ids stay in the 32-bit range.
        return (KeyDoubleValueItem::class.java.simpleName + item).hashCode().toLong()
    }

    override fun onBindViewHolder(
        holder: KeyDoubleValueViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(
            this,
            itemAdapterListener,
            onClick
        )
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): KeyDoubleValueViewHolder = KeyDoubleValueViewHolder(layoutInflater, parent)

    data class Data(
        val title: String,
        val value1: StylableString,
        val value2: String?
    ) : Serializable

}

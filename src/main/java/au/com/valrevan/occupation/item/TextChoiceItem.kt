/*
 * A list item for one plain-string option; it creates a TextChoiceViewHolder and passes the string
 * and listener on bind.
 */
package au.com.valrevan.occupation.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.occupation.holder.TextChoiceViewHolder

internal class TextChoiceItem(content: String) : BaseItem<String, TextChoiceViewHolder>(content) {

    override fun onBindViewHolder(holder: TextChoiceViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(getItem(), itemAdapterListener)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): TextChoiceViewHolder = TextChoiceViewHolder(layoutInflater, parent)

    /**
     * For example "Nurse" hashes "TextChoiceItemNurse", so two equal strings in one list get the
     * same id.
     */
    override fun getId(): Long = (TextChoiceItem::class.java.simpleName + getItem().toString()).hashCode().toLong()

    /**
     * As in the header item, a new non-null payload is returned whatever newItem is.
     */
    override fun getChangePayload(newItem: BaseItem<*, *>): Any? = Any()
}

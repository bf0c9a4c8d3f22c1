/*
 * List item for a choice with an Int id, label text and checked flag, bound to a
 * TextChoiceViewHolder together with the adapter listener.
 */
package au.com.valrevan.banking.ntb.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.ntb.view.holder.TextChoiceViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

class TextChoiceItem(content: Content) : BaseItem<TextChoiceItem.Content, TextChoiceViewHolder>(content) {

    /**
     * The Int id is turned into text before hashing; for example, id 7 gives "TextChoiceItem7", so
     * changing the label or checked flag leaves the id unchanged.
     */
    override fun getId(): Long {
        return (TextChoiceItem::class.java.simpleName + item.id).hashCode().toLong()
    }

    override fun getChangePayload(newItem: BaseItem<*, *>): Any {
        return Any()
    }

    override fun onBindViewHolder(holder: TextChoiceViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): TextChoiceViewHolder {
        return TextChoiceViewHolder(layoutInflater, parent)
    }

    data class Content(val id: Int, val text: String, val checked: Boolean) : Serializable

}

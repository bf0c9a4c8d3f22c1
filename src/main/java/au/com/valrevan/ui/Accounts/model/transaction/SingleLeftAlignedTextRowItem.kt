/*
 * Wraps a single string as a list row and hands both the item and the adapter listener to its view
 * holder at bind time.
 */
package au.com.valrevan.ui.Accounts.model.transaction

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.ui.Accounts.view.adapter.holder.SingleLeftAlignedTextItemViewHolder

class SingleLeftAlignedTextRowItem(data: String) :
        BaseItem<String, SingleLeftAlignedTextItemViewHolder>(data) {

    val data: String
        get() = item

    /**
     * Prefixing the class name gives this item type its own ids for the same text, while two rows
     * of this type with identical text share an id.
     */
    override fun getId(): Long {
        return (SingleLeftAlignedTextRowItem::class.java.simpleName + item.toString()).hashCode().toLong()
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): SingleLeftAlignedTextItemViewHolder {
        return SingleLeftAlignedTextItemViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: SingleLeftAlignedTextItemViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }
}

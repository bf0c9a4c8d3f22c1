/*
 * Wraps one KeyValueData as a list item that creates its own KeyValueViewHolder and binds itself
 * into it.
 */
package au.com.valrevan.telrario.keyvalue

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

open class KeyValueItem(
    name: String,
    val kv1: KeyValueData
) : BaseItem<String, KeyValueViewHolder>(name) {

    override fun onBindViewHolder(holder: KeyValueViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): KeyValueViewHolder =
        KeyValueViewHolder(layoutInflater, parent)

    /**
     * The id is hashed from the literal class name plus item, and kv1 plays no part. Subclasses
     * therefore share this prefix, and two items with equal item values get the same id even when
     * their row data differs.
     */
    override fun getId(): Long = (KeyValueItem::class.java.simpleName + item).hashCode().toLong()

    /**
     * Equality also compares kv1, so a row whose content changes keeps its id but is no longer
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is KeyValueItem -> false
            !super.equals(other) -> false
            kv1 != other.kv1 -> false
            else -> true
        }
    }

    /**
     * Combines the same parts as equals, so equal items always get equal hashes.
     */
    override fun hashCode(): Int = super.hashCode() * 31 + kv1.hashCode()
}

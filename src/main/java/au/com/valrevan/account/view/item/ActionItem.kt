/*
 * A list row that carries only an integer id. It builds an ActionViewHolder and, on bind, passes
 * that id and the adapter listener to it.
 */
package au.com.valrevan.account.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.account.view.holder.ActionViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

open class ActionItem(val itemId: Int)
    : BaseItem<Int, ActionViewHolder>(itemId) {

    /**
     * The id hashes the class's simple name joined with itemId, so subclasses with the same itemId
     * still get different ids. For example, itemId 3 hashes the simple name followed by "3".
     */
    override fun getId(): Long = (javaClass.simpleName + itemId).hashCode().toLong()

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ActionViewHolder {
        return ActionViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: ActionViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(itemId, itemAdapterListener)
    }

    /**
     * Two items are equal only when the base comparison passes and both have the same itemId.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionItem) return false
        if (!super.equals(other)) return false

        if (itemId != other.itemId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + itemId
        return result
    }


}

/*
 * Adapter item for an empty-state row: it carries a title string, creates an EmptyViewHolder and
 * binds the title into it, ignoring the click listener.
 */
package au.com.valrevan.picker.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.picker.view.holder.EmptyViewHolder

open class EmptyItem constructor(
    title: String
) : BaseItem<String, EmptyViewHolder>(title) {

    /**
     * A fixed constant, so every EmptyItem and subclass instance reports the same id.
     */
    override fun getId() = 583673312L

    override fun onBindViewHolder(holder: EmptyViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) =
        EmptyViewHolder(layoutInflater, parent)
}

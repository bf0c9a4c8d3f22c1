/*
 * Wraps a list of QuickAction objects as one list entry. Binding passes this item and the adapter
 * listener to the holder's setContent.
 */
package au.com.valrevan.travelmode.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.quickaction.model.QuickAction
import au.com.valrevan.travelmode.view.holder.QuickActionsViewHolder

class QuickActionsItem(items: ArrayList<QuickAction>) : BaseItem<ArrayList<QuickAction>, QuickActionsViewHolder>(items) {

    companion object {
        private const val ID: Long = 928304982309
    }

    /**
     * Every instance returns the same fixed ID, so two quick-action rows in one list would share
     * an id.
     */
    override fun getId(): Long {
        return ID
    }

    override fun onBindViewHolder(holder: QuickActionsViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): QuickActionsViewHolder {
        return QuickActionsViewHolder(layoutInflater, parent)
    }
}

/*
 * Dashboard item for the management menu. It wraps an Int and has a constant id, and on bind it
 * passes itself and the adapter listener to its holder.
 */
package au.com.valrevan.dashboard.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.dashboard.view.holder.DashboardManagementViewHolder

/**
 * Menu for managing the dashboard
 */
class DashboardManagementItem(item: Int): BaseItem<Int, DashboardManagementViewHolder>(item) {
    override fun getId(): Long = ID

    override fun onBindViewHolder(holder: DashboardManagementViewHolder, itemAdapterListener: ItemAdapterListener) {
        // The listener lets the holder send menu actions back to the adapter.
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): DashboardManagementViewHolder {
        return DashboardManagementViewHolder(layoutInflater, parent)
    }

    companion object {
        /**
         * Fixed id shared by all instances.
         */
        private val ID = 82763982739827L
    }
}

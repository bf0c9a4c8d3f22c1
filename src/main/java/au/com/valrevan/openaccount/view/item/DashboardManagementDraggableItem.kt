/*
 * Wraps a WidgetStatus as a list item backed by DashboardManagementDraggableViewHolder. Binding
 * sets no content on the holder.
 */
package au.com.valrevan.openaccount.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.openaccount.view.holder.DashboardManagementDraggableViewHolder
import dashboard4.WidgetStatus

class DashboardManagementDraggableItem(widget: WidgetStatus): BaseItem<WidgetStatus, DashboardManagementDraggableViewHolder>(widget) {
    override fun getId(): Long {
        // The id is the hash of the widget's name; the template only turns the name into text.
        // Statuses for the same widget name get equal ids.
        return "${item.widget.name}".hashCode().toLong()
    }

    override fun onBindViewHolder(holder: DashboardManagementDraggableViewHolder, itemAdapterListener: ItemAdapterListener) {
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): DashboardManagementDraggableViewHolder {
        return DashboardManagementDraggableViewHolder(layoutInflater, parent)
    }
}

/*
 * Wraps an Alert and its display time into a list item that builds an AlertViewHolder and binds it
 * by passing this item and the adapter listener to setContent.
 */
package au.com.valrevan.alerts.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.alerts.view.holder.AlertViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.notification.model.Alert
import java.io.Serializable

class AlertItem(alert: Alert, createdTime: String) :
    BaseItem<AlertItem.AlertItemData, AlertViewHolder>(
        AlertItemData(alert, createdTime)
    ) {
    /**
     * Only the class name and the alert id are hashed, so two items for the same alert with
     * different times share an id; the class-name prefix makes the hashed string differ from one
     * built from the id alone.
     */
    override fun getId(): Long = (AlertItem::class.java.simpleName + item.alert.id).hashCode().toLong()

    override fun onBindViewHolder(
        holder: AlertViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ) = AlertViewHolder(layoutInflater, parent)

    data class AlertItemData(val alert: Alert, val time: String) : Serializable {
        // Printed under the short label "ItemData"
        override fun toString(): String = "ItemData(alert=$alert, time=$time)"
    }
}

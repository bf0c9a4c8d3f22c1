/*
 * Wraps a dashboard widget as a list row whose view is a DalraVanViewHolder, created on demand and
 * then bound with only the adapter listener.
 */
package au.com.valrevan.dashboard.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.ui.Accounts.adapter.summary.holder.DalraVanViewHolder

import com.valrevan.service.api.preference.model.dashboard.WidgetDto

/**
 * The item value is the class simple name, so every instance carries the same item string and the
 * widget is its only per-instance data.
 */
class DalraVanItem(widget: WidgetDto) : WidgetItem<String, DalraVanViewHolder>(DalraVanItem::class.java.simpleName, widget) {

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): DalraVanViewHolder {
        return DalraVanViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: DalraVanViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(itemAdapterListener)
    }
}

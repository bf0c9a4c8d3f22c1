/*
 * Welcome card item whose item is always its own class's simple name. It optionally carries the
 * resource ids of newly found accounts, empty by default, and creates a
 * DashboardWelcomeCardMessageViewHolder.
 */
package au.com.valrevan.dashboard.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.dashboard.view.holder.DashboardWelcomeCardMessageViewHolder

/**
 * Welcome card noting new accounts that have been found
 */
class DashboardWelcomeCardMessageItem(val newAccountResourceIds: List<String> = emptyList()): BaseItem<String, DashboardWelcomeCardMessageViewHolder>(DashboardWelcomeCardMessageItem::class.java.simpleName) {

    /**
     * Since item is always the same class name, this hash, and so the id, is the same for every
     * instance.
     */
    override fun getId(): Long = item.hashCode().toLong()

    override fun onBindViewHolder(holder: DashboardWelcomeCardMessageViewHolder, itemAdapterListener: ItemAdapterListener) {

    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): DashboardWelcomeCardMessageViewHolder {
        return DashboardWelcomeCardMessageViewHolder(layoutInflater, parent)
    }
}

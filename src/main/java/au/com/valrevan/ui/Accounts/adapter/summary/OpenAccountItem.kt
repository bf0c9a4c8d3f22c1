/*
 * A fixed row whose view holder receives only the adapter listener. It carries no account data,
 * and every instance holds the same constant TAG string as its item.
 */
package au.com.valrevan.ui.Accounts.adapter.summary

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.ui.Accounts.adapter.summary.holder.OpenAccountViewHolder

class OpenAccountItem : BaseItem<String, OpenAccountViewHolder>(TAG) {
    override fun onBindViewHolder(
        holder: OpenAccountViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(itemAdapterListener)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): OpenAccountViewHolder {
        return OpenAccountViewHolder(layoutInflater, parent)
    }

    companion object {
        private val TAG = "OpenAccountitem"
    }
}

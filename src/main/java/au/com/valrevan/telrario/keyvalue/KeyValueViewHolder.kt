/*
 * Shows a KeyValueItem by passing its kv1 unchanged to ImpactRowKeyValueView, and reports clicks
 * on the root view with the holder's adapter position.
 */
package au.com.valrevan.telrario.keyvalue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.recycler.BaseViewHolder
import res.R

class KeyValueViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<KeyValueItem>(inflater, R.layout.itemKeyValue, parent) {

    private val rowKeyValueView by lazy { itemView.findViewById<ImpactRowKeyValueView>(R.id.rowKeyValueView) }
    private val root by lazy { itemView.findViewById<View>(R.id.root) }

    fun setContent(item: KeyValueItem, itemAdapterListener: ItemAdapterListener) {
        rowKeyValueView.setContent(item.kv1)

        root.setOnClickListener {
            itemAdapterListener.get()?.onClick(adapterPosition)
        }

        // Enabled state is applied after setContent, so kv1.isEnabled decides the final state.
        rowKeyValueView.setEnabled(item.kv1.isEnabled)
    }
}

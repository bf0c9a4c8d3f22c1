/*
 * Renders a row with a status indicator, a key/value line holding the header and the first value,
 * and an optional second value line below it, all taken from the item's data in setContent.
 */
package au.com.valrevan.mfa.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import app.util.setVisibleIf
import au.com.valrevan.telrario.keyvalue.ImpactRowKeyValueView
import au.com.valrevan.telrario.keyvalue.KeyValueData
import au.com.valrevan.mfa.view.item.VisualStatusDoubleLineItem
import au.com.valrevan.widget.VisualStatusView
import resourceids.R.id as IdRes
import resourceids.R

class VisualStatusDoubleLineViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<VisualStatusDoubleLineItem>(inflater, R.layout.itemVisualStatusDoubleLine, parent) {

    private val visualStatusView: VisualStatusView by lazy {
        itemView.findViewById<VisualStatusView>(R.id.visualStatusView)
    }

    private val rowKeyValueView: ImpactRowKeyValueView by lazy {
        itemView.findViewById<ImpactRowKeyValueView>(IdRes.rowKeyValueView)
    }

    private val txtValue2: TextView by lazy {
        itemView.findViewById<TextView>(IdRes.txtValue2)
    }

    internal fun setContent(item: VisualStatusDoubleLineItem) {
        val data = item.item

        rowKeyValueView.setContent(
            KeyValueData(
                title = data.header,
                value = data.value1
            )
        )
        txtValue2.text = data.value2
        // The second line is hidden when value2 is null, empty or whitespace only, so rows with
        // only one value collapse.
        txtValue2.setVisibleIf(!data.value2.isNullOrBlank())
        // The key/value row is set to disabled on every bind.
        rowKeyValueView.setEnabled(false)

        // The status is passed through unchanged to VisualStatusView.
        visualStatusView.setContent(data.status)
    }
}

/*
 * Holds one row of item_key_double_value: the first line is drawn by an ImpactRowKeyValueView and
 * the second by a separate TextView. setContent must run on each bind, since it rewrites text,
 * visibility and the click listener.
 */
package au.com.valrevan.telrario.keyvalue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.util.setVisible
import app.recycler.BaseViewHolder
import res.R

class KeyDoubleValueViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : BaseViewHolder<KeyDoubleValueItem>(
    inflater,
    R.layout.item_key_double_value,
    parent
) {
    private val rowKeyValueView by lazy {
        itemView.findViewById<ImpactRowKeyValueView>(
            R.id.rowKeyValueView
        )
    }
    private val txtValue2 by lazy { itemView.findViewById<TextView>(R.id.txtValue2) }
    private val root by lazy { itemView.findViewById<View>(R.id.root) }

    fun setContent(
        item: KeyDoubleValueItem,
        itemAdapterListener: ItemAdapterListener,
        onClickCallback: (() -> Unit)? = null
    ) {
        // Divider and bottom padding are always off for this row, and no hint or style is passed.
        rowKeyValueView.setContent(
            KeyValueData(
                title = item.title,
                value = item.line1,
                showBottomDivider = false,
                addExtraPaddingAtBottomWhenNoDivider = false,
                pillText = item.pillText,
                pillText2 = item.pillText2,
                line1IconResId = item.line1IconResId
            ),
        )
        txtValue2.text = item.line2
        txtValue2.setVisible(!item.line2.isNullOrBlank())
        // Replaces any listener from an earlier bind; the adapter listener's target, when present,
        // gets the position first, then the item's own callback runs.
        root.setOnClickListener {
            itemAdapterListener.get()?.onClick(
                adapterPosition
            )
            onClickCallback?.invoke()
        }
        rowKeyValueView.isEnabled = false
    }
}

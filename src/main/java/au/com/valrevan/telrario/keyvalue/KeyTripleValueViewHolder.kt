/*
 * Binds a KeyTripleValueItem into one row. The first value goes through ImpactRowKeyValueView as a
 * KeyValueData built on each bind, while the second and third values go into plain TextViews. Each
 * view is looked up lazily on first use and reused on later binds.
 */
package au.com.valrevan.telrario.keyvalue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.recycler.BaseViewHolder
import res.R
import app.util.setVisibleIf

class KeyTripleValueViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<KeyTripleValueItem>(inflater, R.layout.itemKeyTripleValue, parent) {

    private val rowKeyValueView by lazy { itemView.findViewById<ImpactRowKeyValueView>(R.id.rowKeyValueView) }
    private val txtValue2 by lazy { itemView.findViewById<TextView>(R.id.txtValue2) }
    private val txtValue3 by lazy { itemView.findViewById<TextView>(R.id.txtValue3) }
    private val root by lazy { itemView.findViewById<View>(R.id.root) }

    /**
     * Each bind builds the whole row again, including the click listener, so a recycled holder
     * keeps nothing from its previous item.
     */
    fun setContent(item: KeyTripleValueItem, itemAdapterListener: ItemAdapterListener) {
        rowKeyValueView.setContent(
            KeyValueData(
                title = item.title,
                value = item.value1,
                isValueSingleLine = item.isValue1SingleLine,
                addExtraPaddingAtBottomWhenNoDivider = false,
                isEnabled = false
            )
        )

        txtValue2.setSingleLine(item.isValue2SingleLine)
        txtValue2.text = item.value2
        // The second line is shown only when value2 has non-whitespace text, so a null or blank
        // value takes no row space.
        txtValue2.setVisibleIf(!item.value2.isNullOrBlank())

        txtValue3.setSingleLine(item.isValue3SingleLine)
        txtValue3.text = item.value3
        txtValue3.setVisibleIf(!item.value3.isNullOrBlank())

        // The adapter position is read when the click happens, not at bind time. If get() returns
        // null, the click is dropped.
        root.setOnClickListener {
            itemAdapterListener.get()?.onClick(adapterPosition)
        }

        // This runs after setContent, so the row ends up disabled whatever state the view itself
        // would apply.
        rowKeyValueView.setEnabled(false)
    }
}

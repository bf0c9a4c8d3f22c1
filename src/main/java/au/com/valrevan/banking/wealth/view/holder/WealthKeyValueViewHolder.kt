/*
 * Binds a key/value row with an edit or info icon and a divider. setContent fills the text, icon
 * and row click. The icon's visibility and the divider are toggled by separate calls, which
 * callers make per row alongside setContent.
 */
package au.com.valrevan.banking.wealth.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.afg.R
import au.com.valrevan.banking.wealth.view.item.WealthKeyValueItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.widget.RowKeyValueView
import app.recycler.BaseViewHolder

class WealthKeyValueViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<WealthKeyValueItem>(inflater, R.layout.list_item_acc_details_key_value, parent) {

    private val rowKeyValueView by lazy { itemView.findViewById<RowKeyValueView>(R.id.rowKeyValue) }
    private val divider by lazy {
        itemView.findViewById<View>(R.id.divider)
    }

    fun setContent(title: String, value: String?, editable: Boolean, itemAdapterListener: ItemAdapterListener) {
        rowKeyValueView.setTitleAndValue(title, value)
        rowKeyValueView.setPencilMode(true)
        // Pencil mode is on for every row; editable only chooses between the edit and info
        // drawables.
        rowKeyValueView.setIcon(if (editable) au.com.afg.R.drawable.ic_one_ui_edit_24 else au.com.afg.R.drawable.ic_one_ui_info_24)

        itemView.setOnClickListener {
            // adapterPosition is read when the click happens, not when the row is bound.
            itemAdapterListener.get()?.onClick(adapterPosition)
        }
    }

    fun setVisibilityIcon(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden icon or divider frees its space.
        rowKeyValueView.setVisibilityIcon(if (visible) View.VISIBLE else View.GONE)
    }

    fun showDivider(show: Boolean) {
        divider.visibility = if (show) View.VISIBLE else View.GONE
    }
}

/*
 * Holder for one key/value row. setContent resolves the item's key as a string resource for the
 * label, shows the item's value beside it, and sets the top divider's visibility from the item's
 * flag.
 */
package au.com.valrevan.ui.transaction.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.widget.RowKeyValueView
import app.recycler.BaseViewHolder
import app.util.setVisibleIf

class InformationViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<InformationItem<*>>(inflater, R.layout.information_item, parent) {

    /**
     * Both views are looked up once, on first bind, and then reused each time the holder is
     * recycled.
     */
    private val topDivider: View by lazy {
        itemView.findViewById<View>(R.id.divider)
    }
    private val rowKeyValueView: RowKeyValueView by lazy {
        itemView.findViewById<RowKeyValueView>(R.id.row_header_value)
    }

    fun setContent(item: InformationItem<*>, itemAdapterListener: ItemAdapterListener) {
        rowKeyValueView.bind(rowKeyValueView.resources.getString(item.key), item.value)
        topDivider.setVisibleIf(item.showTopDivider)
    }
}

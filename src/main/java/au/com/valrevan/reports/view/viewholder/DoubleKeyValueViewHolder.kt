/*
 * Holds the views of one two-pair row and fills them from a DoubleKeyValueItem. ButterKnife binds
 * the fields in the constructor, so setContent can run on any built holder. Each half shows its
 * pair, and a tap on its clickable view goes to the listener's target only if that target
 * implements OnDoubleKeyValueItem.
 */
package au.com.valrevan.reports.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.afg.R
import au.com.valrevan.telrario.keyvalue.ImpactRowKeyValueView
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.reports.view.item.DoubleKeyValueItem
import app.recycler.BaseViewHolder
import butterknife.BindView
import butterknife.ButterKnife

class DoubleKeyValueViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<DoubleKeyValueItem>(inflater, R.layout.item_double_key_value, parent) {

    @BindView(R.id.rowKeyValue1)
    lateinit var rowKeyValueView1: ImpactRowKeyValueView
    @BindView(R.id.rowKeyValue2)
    lateinit var rowKeyValueView2: ImpactRowKeyValueView
    @BindView(R.id.view1)
    lateinit var view1: View
    @BindView(R.id.view2)
    lateinit var view2: View

    /**
     * Binding must happen here, before any setContent call, or reading the lateinit fields throws.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

    fun setContent(item: DoubleKeyValueItem, itemAdapterListener: ItemAdapterListener) {
        rowKeyValueView1.setContent(item.kv1)
        // The position is read at tap time, not at bind time, so it follows the row's current
        // place; a target without the interface makes the tap do nothing.
        view1.setOnClickListener {
            (itemAdapterListener.get() as? OnDoubleKeyValueItem)?.onClickKeyValue1(adapterPosition)
        }
        view1.isEnabled = (item.kv1.isEnabled)

        rowKeyValueView2.setContent(item.kv2)
        view2.setOnClickListener {
            (itemAdapterListener.get() as? OnDoubleKeyValueItem)?.onClickKeyValue2(adapterPosition)
        }
        view2.isEnabled = (item.kv2.isEnabled)
    }

    interface OnDoubleKeyValueItem {
        fun onClickKeyValue1(position: Int)
        fun onClickKeyValue2(position: Int)
    }
}

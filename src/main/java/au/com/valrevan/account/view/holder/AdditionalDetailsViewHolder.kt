/*
 * Shows one header/value pair in a RowKeyValueView with its icon hidden, and reports taps to the
 * adapter listener with both the row view and its position. ButterKnife fills the view field in
 * init, so setContent can be called as soon as the holder is constructed.
 */
package au.com.valrevan.account.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.afg.R
import au.com.valrevan.account.view.item.AdditionalDetailsItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.widget.RowKeyValueView
import au.com.valrevan.widget.item.HeaderValueTransactionItem
import app.recycler.BaseViewHolder
import butterknife.BindView
import butterknife.ButterKnife

class AdditionalDetailsViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<HeaderValueTransactionItem>(inflater, R.layout.list_item_acc_details_key_value, parent) {
    @BindView(R.id.rowKeyValue)
    lateinit var mRowKeyValueView: RowKeyValueView

    init {
        // This has to run before setContent, because reading the lateinit field before it is bound
        // throws.
        ButterKnife.bind(this, itemView)
    }

    fun setContent(item: AdditionalDetailsItem, itemAdapterListener: ItemAdapterListener) {
        mRowKeyValueView.bind(item.header, item.value)
        mRowKeyValueView.setVisibilityIcon(View.GONE)
        itemView.setOnClickListener { itemAdapterListener.get()?.onClick(itemView, adapterPosition) }
    }
}

/*
 * Binds one interest detail row: the item's header and value go into a key-value row view with its
 * icon hidden, and a tap anywhere on the row is forwarded to the click callback supplied through
 * the adapter listener. The views are bound in init, so setContent works only after construction.
 */
package au.com.valrevan.account.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.afg.R
import app.recycler.BaseViewHolder
import au.com.valrevan.account.view.item.InterestDetailsItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.widget.RowKeyValueView
import au.com.valrevan.widget.item.HeaderValueTransactionItem
import butterknife.BindView
import butterknife.ButterKnife

class InterestDetailsViewHolder
constructor
    (inflater: LayoutInflater, parent: ViewGroup)
    : BaseViewHolder<HeaderValueTransactionItem?>(inflater, R.layout.list_item_acc_details_key_value, parent) {

    @BindView(R.id.rowKeyValue)
    lateinit var mRowKeyValueView: RowKeyValueView

    init {
        ButterKnife.bind(this, itemView)
    }

    fun setContent(item: InterestDetailsItem, itemAdapterListener: ItemAdapterListener) {
        mRowKeyValueView.bind(item.header, item.value)
        mRowKeyValueView.setVisibilityIcon(View.GONE)
        // The callback and adapterPosition are both read when the tap happens, not at bind time.
        // If get() returns null, the tap is dropped.
        itemView.setOnClickListener { v ->
            val onItemClickDashboardItem: OnItemClickDashboardItem? = itemAdapterListener.get()
            onItemClickDashboardItem?.onClick(itemView, adapterPosition)
        }
    }
}

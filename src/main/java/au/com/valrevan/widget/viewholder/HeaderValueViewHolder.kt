/*
 * Binds a HeaderValueTransactionItem into the RowKeyValueView of the key/value list layout. The
 * base class inflates the layout, and ButterKnife fills mRowKeyValueView in init, so the field is
 * set before setContent can run. setContent resolves the header resource, passes the texts, shows
 * or hides each icon, sets the tooltip and forwards row clicks with the adapter position. Because
 * a holder is reused for other items, every branch sets visibility explicitly rather than relying
 * on the previous bind.
 */
package au.com.valrevan.widget.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.widget.RowKeyValueView
import au.com.valrevan.widget.item.HeaderValueTransactionItem
import butterknife.BindView
import butterknife.ButterKnife
import app.recycler.BaseViewHolder

class HeaderValueViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<HeaderValueTransactionItem>(inflater, R.layout.list_item_acc_details_key_value, parent) {

    @BindView(R.id.rowKeyValue)
    lateinit var mRowKeyValueView: RowKeyValueView

    init {
        ButterKnife.bind(this, itemView)
    }

    fun setContent(item: HeaderValueTransactionItem, itemAdapterListener: ItemAdapterListener) {
        // item.header is a string resource id; Resources.getString throws if that id does not
        // exist.
        val header = itemView.resources.getString(item.header)

        mRowKeyValueView.bind(header, item.value, item.subValue, item.description)

        // When leftIcon is null the elvis branch hides the left icon.
        item.leftIcon?.run { mRowKeyValueView.setLeftIcon(this) }
            ?: mRowKeyValueView.hideLeftIcon()

        // The same resource goes into both icon views; iconFiltered only picks which one is
        // VISIBLE while the other is GONE.
        item.rightIcon?.run {
            mRowKeyValueView.setIcon(this)
            mRowKeyValueView.setNonFilteredIcon(this)

            if (item.iconFiltered) {
                mRowKeyValueView.setVisibilityIcon(View.VISIBLE)
                mRowKeyValueView.setVisibilityNonFilteredIcon(View.GONE)
            } else {
                mRowKeyValueView.setVisibilityIcon(View.GONE)
                mRowKeyValueView.setVisibilityNonFilteredIcon(View.VISIBLE)
            }

        } ?: apply {
            mRowKeyValueView.setVisibilityIcon(View.GONE)
            mRowKeyValueView.setVisibilityNonFilteredIcon(View.GONE)
        }

        // Passed even when null, so the view receives a value on every bind.
        mRowKeyValueView.setTooltipIcon(item.tooltipIcon)

        // adapterPosition is read when the click happens, not at bind time, so it tracks moves; a
        // null from get() drops the click.
        itemView.setOnClickListener {
            itemAdapterListener.get()?.onClick(itemView, adapterPosition)
        }
    }
}

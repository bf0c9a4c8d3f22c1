/*
 * Fills a transfer's amount row, hides the description and type lines when they are empty, and
 * makes the whole row tappable only when the edit button shows.
 */
package au.com.valrevan.payment.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.afg.R
import au.com.valrevan.payment.view.item.TransfersAmountDescriptionItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import butterknife.BindView
import butterknife.ButterKnife

/**
 * Amount row of a transfer: the amount, the description and the transfer type. A tap on the row
 * reaches the listener only while the edit button shows.
 */
class TransfersAmountDescriptionViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<TransfersAmountDescriptionItem>(inflater, R.layout.transfers_amount_item, parent) {

    @BindView(R.id.txt_1)
    lateinit var mTxt1: TextView

    @BindView(R.id.txt_2)
    lateinit var mTxt2: TextView

    @BindView(R.id.txt_3)
    lateinit var mTxt3: TextView

    @BindView(R.id.img_edt)
    lateinit var mBtnEdit: View

    @BindView(R.id.divider)
    lateinit var divider: View

    init {
        ButterKnife.bind(this, itemView)
    }

    fun setContent(amount: String, description: String, type: String, showEditButton: Boolean, itemAdapterListener: ItemAdapterListener) {
        mTxt1.text = amount
        mTxt2.text = description
        // An empty string hides its line; for example, an empty type collapses txt_3 while the
        // amount and description stay.
        mTxt2.visibility = if (description.isEmpty()) View.GONE else View.VISIBLE
        mTxt3.text = type
        mTxt3.visibility = if (type.isEmpty()) View.GONE else View.VISIBLE
        mBtnEdit.visibility = if (showEditButton) View.VISIBLE else View.GONE
        // Clearing the handler when editing is off stops a recycled row from keeping the tap
        // handler of its earlier bind.
        itemView.setOnClickListener(if (showEditButton) View.OnClickListener {
            // adapterPosition is read at tap time, so it reflects the row's current place; it is
            // RecyclerView.NO_POSITION (-1) if the row has left the adapter, and a null listener
            // means nothing happens.
            itemAdapterListener.get()?.onClick(adapterPosition)
        } else null)
    }
}

/*
 * Fills one receipt row from plain values. ButterKnife binds the four views when the holder is
 * built. TransfersReceiptAmountItem then calls setContent on each bind to write the texts and pick
 * the status icon. Empty description or type lines collapse, so the row shrinks to what it has.
 */
package au.com.valrevan.payment.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.afg.R
import au.com.valrevan.payment.view.item.TransfersReceiptAmountItem
import butterknife.BindView
import butterknife.ButterKnife

/**
 * Amount row of a transfer receipt: the amount, the description, the transfer type and the
 * payment's status icon.
 */
class TransfersReceiptAmountViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<TransfersReceiptAmountItem>(inflater, R.layout.transfers_receipt_amount_item, parent) {

    @BindView(R.id.txt_1)
    lateinit var mTxt1: TextView

    @BindView(R.id.txt_2)
    lateinit var mTxt2: TextView

    @BindView(R.id.txt_3)
    lateinit var mTxt3: TextView

    @BindView(R.id.img_status)
    lateinit var mStatusImage: ImageView

    init {
        // Runs at construction, so the lateinit views are set before setContent can reach them.
        ButterKnife.bind(this, itemView)
    }

    fun setContent(amount: String, description: String, type: String, isSuccessful: Boolean, isPending: Boolean) {
        mTxt1.text = amount
        mTxt2.text = description
        // GONE rather than INVISIBLE, so an empty line takes no space.
        mTxt2.visibility = if (description.isEmpty()) View.GONE else View.VISIBLE
        mTxt3.text = type
        mTxt3.visibility = if (type.isEmpty()) View.GONE else View.VISIBLE
        // Failure wins over pending: isSuccessful false with isPending true still shows the error
        // icon, and the pending icon shows only for a successful payment.
        mStatusImage.setImageResource(when {
            !isSuccessful -> R.drawable.ic_one_ui_status_error_32
            isPending -> R.drawable.ic_one_ui_status_pending_32
            else -> R.drawable.ic_one_ui_status_success_32
        })
    }
}

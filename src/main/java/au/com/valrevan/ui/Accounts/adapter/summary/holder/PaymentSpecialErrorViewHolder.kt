package au.com.valrevan.ui.Accounts.adapter.summary.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.afg.R
import au.com.valrevan.ui.Accounts.adapter.summary.PaymentSpecialErrorItem

/**
 * Row holder for a PaymentSpecialErrorItem; shows the error text in the payment error row.
 */
class PaymentSpecialErrorViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup)
    : BaseViewHolder<PaymentSpecialErrorItem>(layoutInflater, R.layout.payment_error_item, parent) {

    private val txtBody: TextView = itemView.findViewById(R.id.txt_error)

    fun setContent(body: String) {
        txtBody.text = body
    }
}

/*
 * View holder with a single text view that shows the message string passed to setContent.
 */
package au.com.valrevan.payment.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.afg.R
import au.com.valrevan.payment.view.item.PaymentWarningMessageItem

/**
 * Warning row of a payment receipt, such as the dual-authorisation notice.
 */
class PaymentWarningMessageViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<PaymentWarningMessageItem>(inflater, R.layout.item_payment_warning_message, parent) {

    /**
     * Looked up once, when the holder is built.
     */
    private val txtMessage: TextView = itemView.findViewById(R.id.txt_warning_message)

    /**
     * The text is replaced on each bind; an empty string leaves the row visible but with no text.
     */
    fun setContent(message: String) {
        txtMessage.text = message
    }
}

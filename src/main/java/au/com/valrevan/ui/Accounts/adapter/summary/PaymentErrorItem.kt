/*
 * A row that shows a payment error message. It keeps the PaymentErrorData privately and also
 * passes it to BaseItem. At bind time only errorMessage reaches the view holder.
 */
package au.com.valrevan.ui.Accounts.adapter.summary

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.ui.Accounts.adapter.summary.holder.PaymentErrorViewHolder
import app.summary.items.PaymentErrorData

class PaymentErrorItem
    (private val errorData: PaymentErrorData) :
    BaseItem<PaymentErrorData, PaymentErrorViewHolder>(errorData) {
    override fun onBindViewHolder(
        holder: PaymentErrorViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(errorData.errorMessage)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): PaymentErrorViewHolder {
        return PaymentErrorViewHolder(layoutInflater, parent)
    }
}

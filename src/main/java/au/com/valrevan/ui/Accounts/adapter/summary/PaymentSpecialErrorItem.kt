/*
 * Same structure as PaymentErrorItem, but it wraps PaymentSpecialErrorData and uses its own view
 * holder type. Binding passes only the data's errorMessage to that holder, and the data object is
 * also handed to BaseItem.
 */
package au.com.valrevan.ui.Accounts.adapter.summary

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.ui.Accounts.adapter.summary.holder.PaymentSpecialErrorViewHolder
import app.summary.items.PaymentSpecialErrorData

class PaymentSpecialErrorItem
    (private val errorData: PaymentSpecialErrorData) :
    BaseItem<PaymentSpecialErrorData, PaymentSpecialErrorViewHolder>(errorData) {
    override fun onBindViewHolder(
        holder: PaymentSpecialErrorViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(errorData.errorMessage)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): PaymentSpecialErrorViewHolder {
        return PaymentSpecialErrorViewHolder(layoutInflater, parent)
    }
}

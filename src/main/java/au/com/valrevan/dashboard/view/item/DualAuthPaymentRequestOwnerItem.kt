/*
 * Dual auth payment request the user created. All constructor values go straight to the shared
 * base item, and this class only picks DualAuthOwnerViewHolder and binds to it.
 */
package au.com.valrevan.dashboard.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.ui.Accounts.adapter.summary.holder.DualAuthOwnerViewHolder
import com.valrevan.service.api.preference.model.dashboard.WidgetDto

/**
 * DualAuth requests that user has created
 */
class DualAuthPaymentRequestOwnerItem(item: PaymentRequest, serverTime: String?, fromAccountNumber: String?, fromAccountEffectiveName: String?, toAccountNumber: String?, toAccountName: String?, widget: WidgetDto)
    : DualAuthPaymentRequestBaseItem<DualAuthOwnerViewHolder>(item, serverTime, fromAccountNumber, fromAccountEffectiveName, toAccountNumber, toAccountName, widget) {

    override fun onBindViewHolder(holder: DualAuthOwnerViewHolder, itemAdapterListener: ItemAdapterListener) {
        // The holder gets the whole item and the listener, so it can read state and send user
        // actions back.
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): DualAuthOwnerViewHolder {
        return DualAuthOwnerViewHolder(layoutInflater, parent)
    }
}
